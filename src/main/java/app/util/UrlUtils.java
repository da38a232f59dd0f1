/*
 * Gathers what requests report about the app and device: the base_url setting, the Android id, the
 * OS release, the app's version name and the Wi-Fi MAC address. Each lookup stands alone, and the
 * ones that can fail return "".
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ixsadex.tema.App;
import com.jhd.fmss.R;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The backend address and the device facts sent with requests.
 */
public class UrlUtils {

    public static String getUrl() {
        return App.getContext().getString(R.string.base_url);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings may give null; returning "" keeps null out of the text built from it.
        return id == null ? "" : id;
    }

    /**
     * The IMEI is not readable by apps since Android 10, so the Android id stands for the device.
     */
    public static String getDeviceId() {
        return getAndroidId();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package info; the not-found case gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The wlan0 hardware address as aa:bb:..., or "" where the system does not expose it.
     */
    public static String getMacAddress() {
        try {
            // Any failure, including having no interfaces to list, ends in the catch and gives "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two lowercase hex digits, negative bytes as their
                        // unsigned value, so {0x0A, -1} gives "0a:ff".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
