// Stand-in for the haibin CalendarView library's day class (shrunk name e_2): one date of the
// calendar, with only the members the app calls.
package com.haibin.calendarview;

import java.util.Calendar;

public class e_2 {

    private final int year;
    private final int month;
    private final int day;

    /**
     * month is 1-based.
     */
    public e_2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day of the month.
     */
    public int d() {
        return day;
    }

    /**
     * Whether this date is today on the device clock.
     */
    public boolean r() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }
}
