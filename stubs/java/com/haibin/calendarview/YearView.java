// Stand-in for the haibin CalendarView library's year-view base: a View that lays
// out one year as twelve month blocks (3 columns, 4 rows; weeks start on Sunday) and leaves the
// drawing of month titles, week names and days to the hooks a subclass overrides. Today is the
// selected day; nothing sets schemes, so the scheme hook is never reached.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public abstract class YearView extends View {

    private static final int COLUMNS = 3;

    /** Day text of the shown month. */
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of the selected day's mark. */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day text of a day with a scheme. */
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day text of the selected day. */
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day text of today. */
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Month title text. */
    protected Paint mMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Week name text. */
    protected Paint mWeekTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Height of a day cell. */
    protected int mItemHeight;
    /** Width of a day cell. */
    protected int mItemWidth;
    /** Baseline of the day text inside a day cell. */
    protected int mTextBaseLine;
    /** Baseline of the month title inside its row. */
    protected int mMonthTextBaseLine;
    /** Baseline of the week names inside their row. */
    protected int mWeekTextBaseLine;

    private int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    private final int monthTitleHeight;
    private final int weekHeight;
    private final int padding;

    public YearView(Context context) {
        super(context);
        // Sizes and colours are fixed here, while the library's YearView takes them from the
        // CalendarView's attributes.
        float density = context.getResources().getDisplayMetrics().density;
        monthTitleHeight = (int) (24 * density);
        weekHeight = (int) (16 * density);
        padding = (int) (6 * density);
        setTextPaint(mCurMonthTextPaint, 0xFF333333, 11 * density);
        setTextPaint(mSchemeTextPaint, 0xFF333333, 11 * density);
        setTextPaint(mSelectTextPaint, 0xFFFFFFFF, 11 * density);
        setTextPaint(mCurDayTextPaint, 0xFFFF003C, 11 * density);
        setTextPaint(mWeekTextPaint, 0xFF999999, 9 * density);
        mMonthTextPaint.setColor(0xFF333333);
        mMonthTextPaint.setTextSize(13 * density);
        mMonthTextPaint.setFakeBoldText(true);
        mSelectedPaint.setColor(0xFFFF003C);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static void setTextPaint(Paint paint, int color, float size) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The year drawn; the current year until set.
     */
    public void setYear(int year) {
        this.year = year;
        invalidate();
    }

    protected abstract void onDrawMonth(Canvas canvas, int year, int month, int left, int top, int width, int height);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected abstract void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height);

    private int monthHeight() {
        return monthTitleHeight + weekHeight + 6 * mItemHeight + padding;
    }

    private static int baseline(Paint paint, int height) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (height / 2f - (metrics.ascent + metrics.descent) / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        mItemWidth = (width / COLUMNS - 2 * padding) / 7;
        mItemHeight = mItemWidth;
        mTextBaseLine = baseline(mCurMonthTextPaint, mItemHeight);
        mMonthTextBaseLine = baseline(mMonthTextPaint, monthTitleHeight);
        mWeekTextBaseLine = baseline(mWeekTextPaint, weekHeight);
        setMeasuredDimension(width, monthHeight() * 12 / COLUMNS);
    }

    /**
     * Draws all twelve months in this one view, while the library's YearView draws a single month
     * and its year list places twelve of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int blockWidth = getWidth() / COLUMNS;
        for (int month = 1; month <= 12; month++) {
            int left = (month - 1) % COLUMNS * blockWidth + padding;
            int top = (month - 1) / COLUMNS * monthHeight();
            onDrawMonth(canvas, year, month, left, top, blockWidth - 2 * padding, monthTitleHeight);
            for (int week = 0; week < 7; week++) {
                onDrawWeek(canvas, week, left + week * mItemWidth, top + monthTitleHeight, mItemWidth, weekHeight);
            }
            java.util.Calendar first = java.util.Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
            int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= days; day++) {
                int cell = offset + day - 1;
                int cellX = left + cell % 7 * mItemWidth;
                int cellY = top + monthTitleHeight + weekHeight + cell / 7 * mItemHeight;
                Calendar calendar = new Calendar(year, month, day);
                boolean selected = calendar.isCurrentDay();
                if (selected) {
                    onDrawSelected(canvas, calendar, cellX, cellY, false);
                }
                onDrawText(canvas, calendar, cellX, cellY, false, selected);
            }
        }
    }
}
