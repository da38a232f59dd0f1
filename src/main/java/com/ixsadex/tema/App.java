/*
 * Holds the running Application in a static field for app-wide getters, and registers itself for
 * activity lifecycle callbacks. It uses only resume and pause, to record whether MainActivity is
 * in the foreground; the other callbacks do nothing.
 */
package com.ixsadex.tema;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixsadex.tema.main.MainActivity;

/**
 * The application: keeps the instance for the static getters and tracks whether MainActivity is
 * resumed.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate. Until then, both static getters return null.
     */
    private static App instance;

    /**
     * Starts false, turns true on MainActivity's resume and false on its pause. Other activities
     * never change it.
     */
    private boolean mainActivityVisible;

    public static App getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance, typed as a Context.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registering in onCreate means activities started before this point are not seen.
        registerActivityLifecycleCallbacks(this);
    }

    public boolean isMainActivityVisible() {
        return mainActivityVisible;
    }

    /**
     * What starts only after the user agreed to the privacy statement.
     */
    public void initIfPrivacyAgreed(int from) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // instanceof also matches subclasses of MainActivity.
        if (activity instanceof MainActivity) {
            mainActivityVisible = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof MainActivity) {
            mainActivityVisible = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
