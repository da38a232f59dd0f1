// Stand-in for the haibin CalendarView library's day class: one date of the
// calendar, with only the members the app calls.
package com.haibin.calendarview;

public class Calendar {

    private final int year;
    private final int month;
    private final int day;

    /**
     * month is 1-based.
     */
    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day of the month.
     */
    public int getDay() {
        return day;
    }

    /**
     * Whether this date is today on the device clock.
     */
    public boolean isCurrentDay() {
        // Computed from the clock here; the library returns a flag that the calendar view sets.
        java.util.Calendar now = java.util.Calendar.getInstance();
        return now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month
                && now.get(java.util.Calendar.DAY_OF_MONTH) == day;
    }
}
