/*
 * Draws the calendar library's year overview. Each month gets a title from a string array.
 * February of a leap year also gets a marker drawn just right of its title. The selected day is a
 * filled circle, and each day number picks its paint from the selection, scheme and current-day
 * flags. The library calls these onDraw hooks and supplies the cell geometry and baseline fields
 * used here.
 */
package com.ixsadex.tema.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.YearView;
import com.jhd.fmss.R;

public class CustomYearView extends YearView {
    /**
     * Paint for the leap-year marker only; its size and color are set once in the constructor.
     */
    private Paint yearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixels pulled back from the cell's horizontal center, shared by the month title and the
     * leap-year marker.
     */
    private int gap;
    public CustomYearView(Context context) {
        super(context);
        gap = dpToPx(context, 3);
        yearPaint.setTextSize(dpToPx(context, 12));
        yearPaint.setColor(0xFFD1D1D1);
        yearPaint.setAntiAlias(true);
        yearPaint.setFakeBoldText(true);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 3dp at density 2.75 gives
     * 8.25 + 0.5 = 8.75, cast to 8.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    protected void onDrawMonth(Canvas canvas, int year, int month, int left, int top, int width, int height) {//绘制月份标题
        // month is 1-based, hence the -1, so the array needs at least 12 entries or December
        // throws.
        String monthString = getContext().getResources().getStringArray(R.array.month_string_array)[month - 1];
        float baselineY = top;
        canvas.drawText(monthString, left + mItemWidth / 2 - gap, baselineY + mMonthTextBaseLine, mMonthTextPaint);
        if (month == 2 && isLeapYear(year)) {
            // 2月显示闰年标识
            float mpWidth = measureWidth(mMonthTextPaint, monthString);
            // Marker x is the title's start x plus the title's measured width plus a 6dp gap, on
            // the same baseline as the title.
            canvas.drawText("闰年", left + mItemWidth / 2 - gap + mpWidth + dpToPx(getContext(), 6), baselineY + mMonthTextBaseLine, yearPaint);
        }
    }

    private float measureWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
    //判断是否为闰年
    private static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 is leap, 1900 is not (divisible by 100 but not by 400), and 2000 is
        // (divisible by 400).
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Division happens before multiplication, so a 40x48 cell gives 40/8 = 5, then 5*5 = 25 as
        // the radius.
        int radius = Math.min(mItemWidth, mItemHeight) / 8 * 5;
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection is checked before scheme, so a selected cell never uses today's or the month's day paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, hasScheme ? mSchemeTextPaint : mSelectTextPaint);
        } else if(hasScheme) {
            // For a schemed cell that is also today, today's paint wins over the scheme paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }

    @Override
    protected void onDrawWeek(Canvas canvas, int weekNumArr, int startX, int startY, int lineHeight, int weekStart) {
        // The index the library passes picks the label straight from the array; x is offset by
        // half of lineHeight.
        String weekNum = getContext().getResources().getStringArray(R.array.year_view_week_string_array)[weekNumArr];
        canvas.drawText(weekNum, startX + lineHeight / 2, startY + mWeekTextBaseLine, mWeekTextPaint);
    }
}
