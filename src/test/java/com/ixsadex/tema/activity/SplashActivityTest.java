/*
 * Drives the splash screen on a fresh install, against a BackendStub that is started once for the
 * class and stopped after it. The test waits until the config fetch has stored its timestamp and a
 * reward link in SpUtils, then accepts the consent dialog. It then checks that the splash starts
 * MainActivity and finishes itself, and that a MainActivity built from that intent shows
 * HomeFragment. Other tests in the package reuse waitFor, which runs the main looper and sleeps
 * because the config call completes off the main thread.
 */
package com.ixsadex.tema.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixsadex.tema.main.MainActivity;
import com.jhd.fmss.R;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.SpUtils;
import backend.BackendStub;
import home.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Polls up to 200 rounds, each running due main-looper tasks and then sleeping 25 ms, which
     * gives background work about 5 s. It returns at once when the condition already holds, and
     * the final assert fails the test if it never did.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void freshInstallStoresConfigAsksConsentThenOpensMainOnTab2() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // config_time becomes nonzero only once the config response has been stored, so it marks
        // the end of the network step.
        waitFor(() -> SpUtils.getDefault().getLong("config_time", 0) > 0);
        assertFalse(SpUtils.getDefault().getString("reward_service_link_e1", "").isEmpty());

        // The latest dialog is the consent prompt, and clicking btn_use must record privacy_agree
        // before the next activity is launched.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_use).performClick();
        assertTrue(SpUtils.getDefault().getBoolean("privacy_agree", false));

        // A one-element array lets the lambda keep the intent it saw, because captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the captured intent carries whatever extras the splash set, so the tab
        // picked from them is what gets checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        assertTrue(tab != null && tab.isVisible());
    }
}
