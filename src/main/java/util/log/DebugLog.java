/*
 * Writes debug messages at error level under the tag BVP, but only while the static enabled flag
 * is true; the class has no setter, and the flag defaults to false.
 */
package util.log;

import android.util.Log;

public class DebugLog {

    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String msg){

        if (isEnabled()){
            logError("BVP", msg);
        }
    }


    public static void logError(String title, String msg) {
        if (isEnabled()) {
            Log.e(title, msg);
        }
    }
}
