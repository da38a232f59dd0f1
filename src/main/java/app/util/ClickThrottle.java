/*
 * One timestamp is shared by all callers, and every call records its time, so taps 900 ms apart
 * stay rapid indefinitely.
 */
package app.util;

/**
 * Tells a second click within 1000 ms of the last one.
 */
public class ClickThrottle {

    private static long lastClickTime;

    public static synchronized boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime < 1000;
        lastClickTime = now;
        return rapid;
    }
}
