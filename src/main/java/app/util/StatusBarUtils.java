/*
 * Call it from each page to give that page dark status bar icons and text through ImmersionBar.
 */
package app.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * The default status bar of the app's pages: dark text on a light bar.
 */
public class StatusBarUtils {

    public static void applyStatusBarTheme(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }
}
