/*
 * Reads this app's versionCode from the PackageManager.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app's install.
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name should always be found, but this fallback returns 0.
            return 0;
        }
    }
}
