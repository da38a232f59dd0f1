// Stand-in for the haibin CalendarView library's year-view base (shrunk name y_2): a View that lays
// out one year as twelve month blocks (3 columns, 4 rows; weeks start on Sunday) and leaves the
// drawing of month titles, week names and days to the hooks a subclass overrides. Today is the
// selected day; nothing sets schemes, so the scheme hook is never reached.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;

public abstract class y_2 extends View {

    private static final int COLUMNS = 3;

    /** Day text of the shown month. */
    protected Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of the selected day's mark. */
    protected Paint m = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day text of a day with a scheme. */
    protected Paint n = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day text of the selected day. */
    protected Paint o = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Day text of today. */
    protected Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Month title text. */
    protected Paint r = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Week name text. */
    protected Paint s = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Height of a day cell. */
    protected int u;
    /** Width of a day cell. */
    protected int v;
    /** Baseline of the day text inside a day cell. */
    protected int w;
    /** Baseline of the month title inside its row. */
    protected int x;
    /** Baseline of the week names inside their row. */
    protected int y;

    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int monthTitleHeight;
    private final int weekHeight;
    private final int padding;

    public y_2(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        monthTitleHeight = (int) (24 * density);
        weekHeight = (int) (16 * density);
        padding = (int) (6 * density);
        setTextPaint(f, 0xFF333333, 11 * density);
        setTextPaint(n, 0xFF333333, 11 * density);
        setTextPaint(o, 0xFFFFFFFF, 11 * density);
        setTextPaint(p, 0xFFFF003C, 11 * density);
        setTextPaint(s, 0xFF999999, 9 * density);
        r.setColor(0xFF333333);
        r.setTextSize(13 * density);
        r.setFakeBoldText(true);
        m.setColor(0xFFFF003C);
        m.setStyle(Paint.Style.FILL);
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

    protected abstract void g(Canvas canvas, int year, int month, int left, int top, int width, int height);

    protected abstract void i(Canvas canvas, e_2 calendar, int x, int y);

    protected abstract boolean j(Canvas canvas, e_2 calendar, int x, int y, boolean hasScheme);

    protected abstract void k(Canvas canvas, e_2 calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected abstract void m(Canvas canvas, int week, int x, int y, int width, int height);

    private int monthHeight() {
        return monthTitleHeight + weekHeight + 6 * u + padding;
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
        v = (width / COLUMNS - 2 * padding) / 7;
        u = v;
        w = baseline(f, u);
        x = baseline(r, monthTitleHeight);
        y = baseline(s, weekHeight);
        setMeasuredDimension(width, monthHeight() * 12 / COLUMNS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int blockWidth = getWidth() / COLUMNS;
        for (int month = 1; month <= 12; month++) {
            int left = (month - 1) % COLUMNS * blockWidth + padding;
            int top = (month - 1) / COLUMNS * monthHeight();
            g(canvas, year, month, left, top, blockWidth - 2 * padding, monthTitleHeight);
            for (int week = 0; week < 7; week++) {
                m(canvas, week, left + week * v, top + monthTitleHeight, v, weekHeight);
            }
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= days; day++) {
                int cell = offset + day - 1;
                int cellX = left + cell % 7 * v;
                int cellY = top + monthTitleHeight + weekHeight + cell / 7 * u;
                e_2 calendar = new e_2(year, month, day);
                boolean selected = calendar.r();
                if (selected) {
                    j(canvas, calendar, cellX, cellY, false);
                }
                k(canvas, calendar, cellX, cellY, false, selected);
            }
        }
    }
}
