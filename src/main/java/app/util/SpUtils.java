/*
 * Wraps the fmss_sp SharedPreferences file behind a lazily created singleton. Every getter and
 * putter looks the file up through App's context, so App must be ready first.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsadex.tema.App;

/**
 * The app's settings store: one SharedPreferences file, one get and one put form for each type.
 */
public class SpUtils {

    private static SpUtils instance;

    public static synchronized SpUtils getDefault() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        // Android caches the SharedPreferences object per file name, so this lookup on every call
        // returns the same instance.
        return App.getContext().getSharedPreferences("fmss_sp", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    /**
     * A key saved under another type throws ClassCastException here instead of giving the default.
     */
    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putString2(String key, String value) {
        // apply writes to memory at once and to disk in the background, so a read right after it
        // sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public void putInt2(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putLong2(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putBoolean2(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
