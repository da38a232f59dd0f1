/*
 * isMobilePhone rejects null, numbers of 10 or 12 digits, and numbers starting 10, 11 or 12.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class RegexUtils {

    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobilePhone(String text) {
        return text != null && MOBILE_PHONE.matcher(text).matches();
    }
}
