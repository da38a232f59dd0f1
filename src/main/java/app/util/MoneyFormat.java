/*
 * formatAmount(12345) gives "123.45", and formatAmount(-5) gives "-0.05".
 */
package app.util;

import java.util.Locale;

/**
 * Amounts kept in fen (1/100 yuan) shown as yuan with two decimals.
 */
public class MoneyFormat {

    public static String formatAmount(long fen) {
        return String.format(Locale.CHINA, "%.2f", fen / 100.0);
    }
}
