/*
 * Converts pixels to sp using the display's scaledDensity.
 */
package util;

import android.content.Context;

/**
 * Unit conversions.
 */
public class DisplayUtils {

    public static int pxToSp(Context context, float px) {
        // Adding 0.5 then truncating rounds to nearest for positive values. Example: 32 px at
        // scaledDensity 3 is 10.67, plus 0.5 is 11.17, giving 11.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
