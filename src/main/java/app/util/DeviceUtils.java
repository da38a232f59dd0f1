/*
 * Answers two yes-or-no questions for pages: whether WeChat is installed, by asking PackageManager
 * for its package, and whether the treasure box should hide, by reading a saved flag.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device and install checks.
 */
public class DeviceUtils {

    /**
     * Whether the WeChat app (package com.tencent.mm) is installed.
     */
    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The treasure box is hidden while the remote config says the market is auditing the app
     * ("market_auditing" is "1").
     */
    public static boolean shouldHideFab() {
        // A missing flag reads as "", so the box shows until "1" is stored.
        return "1".equals(SpUtils.getDefault().getString("market_auditing", ""));
    }
}
