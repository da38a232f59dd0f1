/*
 * Turns millisecond times into display text in the device time zone, and parses server date-times
 * back into milliseconds. Each call makes a new SimpleDateFormat, because that class keeps state
 * while it works.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for countdowns, dates and record times.
 */
public class TimeUtils {

    /**
     * A countdown in ms as mm:ss.
     */
    public static String format(long millis) {
        return formatMinuteSecond(millis);
    }

    public static String formatMinuteSecond(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped: 125000 ms gives "02:05", and 3600000 ms gives "60:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as ms since the epoch.
     */
    public static long parseDateTime(String text) throws ParseException {
        // Parsed in the device time zone; text that does not match the pattern throws
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
    }

    /**
     * Today's times as HH:mm, yesterday's as "昨天 HH:mm", older ones as yyyy-MM-dd HH:mm.
     */
    public static String formatSmartDateTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        // Only times in the current year get the short forms, so the last day of the old year,
        // seen on the first day of the new one, falls to the full date.
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // A future time gives a negative count and falls to the full date.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return hm;
            } else if (days == 1) {
                return "昨天 " + hm;
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time.getTime());
    }
}
