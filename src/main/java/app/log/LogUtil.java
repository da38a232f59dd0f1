/*
 * Thin wrappers over android.util.Log: d logs at debug level, log at info level.
 */
package app.log;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
