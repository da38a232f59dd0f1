/*
 * Covers the main bottom-navigation host and related screens. shown finds the visible fragment in
 * frameContainer, and idle advances the main looper by simulated time. Tests switch tabs, recreate
 * the activity, post TabEvent and CountDownEvent through EventBusHelper, and follow the
 * treasure-box countdown saved in box_leave_time. They also check back handling, the permission
 * prompt, the mine tab and the calendar's leap-year mark. clearStoredState resets the SpUtils keys
 * these tests write.
 */
package com.ixsadex.tema.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.haibin.calendarview.YearView;
import com.ixsadex.tema.activity.AboutusActivity;
import com.ixsadex.tema.activity.LoginActivity;
import com.jhd.fmss.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.GetGoldDialog;
import app.dialog.OpenPermissionDialog;
import app.util.SpUtils;
import calendar.CalendarFragment;
import home.HomeFragment;
import event.CountDownEvent;
import event.TabEvent;
import eventbus.EventBusHelper;
import mine.MineFragment;
import money.MoneyFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clearStoredState() {
        // SpUtils is a process-wide singleton, so values from an earlier test would still be read.
        SpUtils.getDefault().putString2("user_had_permission", "");
        SpUtils.getDefault().putString2("mine_info_name", "");
        SpUtils.getDefault().putLong2("box_leave_time", 0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Several tab fragments can sit in frameContainer at once, so the one not hidden is
            // the current tab; the method returns null when none qualifies.
            if (f.getId() == R.id.frameContainer && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndSurviveRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView nav = controller.get().findViewById(R.id.bottomView);
        assertTrue(shown(controller.get()) instanceof HomeFragment);
        assertEquals(R.id.action_quiz, nav.getSelectedItemId());
        nav.setSelectedItemId(R.id.action_money);
        // idle(0) runs only tasks already due without moving the clock, which is enough for the
        // posted fragment transaction.
        idle(0);
        assertTrue(shown(controller.get()) instanceof MoneyFragment);
        nav.setSelectedItemId(R.id.action_mine);
        idle(0);
        assertTrue(shown(controller.get()) instanceof MineFragment);

        // recreate goes through saved state, so both the shown tab and the selected nav item must
        // come back from it.
        controller.recreate();
        idle(0);
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof MineFragment);
        assertEquals(R.id.action_mine, ((BottomNavigationView) activity.findViewById(R.id.bottomView)).getSelectedItemId());

        // The money tab stays on the event bus when its view is rebuilt.
        ((BottomNavigationView) activity.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_money);
        idle(0);
        Fragment tab = shown(activity);
        // Detaching and attaching destroys and rebuilds the fragment's view while keeping the same
        // instance, and the fragment must still be registered afterwards.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertTrue(EventBusHelper.getDefault().isRegistered(tab));
    }

    @Test
    public void tabEventSwitchesTabAndMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabEvent event = new TabEvent();
        event.index = 1;
        // Sticky, so the event still reaches a subscriber that registers after the post. The 500
        // ms idle covers delayed handling, and index 1 must select the calendar tab.
        EventBusHelper.getDefault().postSticky(event);
        idle(500);
        assertTrue(shown(activity) instanceof CalendarFragment);
        assertEquals(R.id.action_calendar, ((BottomNavigationView) activity.findViewById(R.id.bottomView)).getSelectedItemId());
    }

    @Test
    public void treasureBoxCountsDownResumesAndReopens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView label = controller.get().findViewById(R.id.tv_treasure_time);
        controller.get().findViewById(R.id.fab_view).performClick();
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GetGoldDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // One second after the box opens, the two-minute countdown reads 01:59.
        assertEquals("01:59", label.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        controller.pause().stop().destroy();
        // Destroying the activity saves the time left: about 119000 ms, give or take 1000.
        assertEquals(119000, SpUtils.getDefault().getLong("box_leave_time", 0), 1000);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        label = controller.get().findViewById(R.id.tv_treasure_time);
        idle(1000);
        // The new page resumes from the saved time, so after another second the label still reads
        // 01:5x rather than restarting.
        assertTrue(label.getText().toString().matches("01:5\\d"));

        // 120 s outruns the roughly 118 s left, so the label returns to its idle text and the box
        // can be opened again.
        idle(120000);
        assertEquals("开宝箱得金币", label.getText().toString());
        controller.get().findViewById(R.id.fab_view).performClick();
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("01:59", label.getText().toString());

        // A new countdown replaces the running one, and none goes on after the page is gone.
        EventBusHelper.getDefault().post(new CountDownEvent());
        idle(0);
        controller.pause().stop().destroy();
        // Read right after destroy; three more seconds of looper time must leave it unchanged, so
        // no timer may still be ticking.
        String left = label.getText().toString();
        idle(3000);
        assertEquals(left, label.getText().toString());
    }

    @Test
    public void doubleBackClosesAll() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both presses fall within zero simulated time: only the second one (i == 1) may finish
        // the activity.
        for (int i = 0; i < 2; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle(0);
            assertEquals(i == 1, activity.isFinishing());
        }
    }

    @Test
    public void backInAnotherScreenOpensMain() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // Back starts MainActivity and finishes the about screen.
        about.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void firstDeniedResumeAsksForPermissions() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OpenPermissionDialog && dialog.isShowing());
        // After the first resume the key stores its own name as its value; clearStoredState
        // empties it so that the prompt appears in this test.
        assertEquals("user_had_permission", SpUtils.getDefault().getString("user_had_permission", ""));
    }

    @Test
    public void mineTabOpensLoginAndShowsStoredName() {
        SpUtils.getDefault().putString2("mine_info_name", "小明");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_mine);
        idle(0);
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        activity.findViewById(R.id.tv_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent names its source screen in the ref extra.
        assertEquals("主页面", next.getStringExtra("ref"));
    }

    @Test
    public void calendarMarksFebruaryOnlyInLeapYear() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_calendar);
        idle(0);
        // The YearView is the first child the calendar tab places in fl_year.
        YearView yearView = (YearView) ((ViewGroup) activity.findViewById(R.id.fl_year)).getChildAt(0);
        // 2024 is a leap year and 2023 is not, and the check looks only at the drawn text.
        assertTrue(drawnTexts(yearView, 2024).contains("闰年"));
        assertFalse(drawnTexts(yearView, 2023).contains("闰年"));
    }

    private static List<String> drawnTexts(YearView view, int year) {
        List<String> texts = new ArrayList<>();
        view.setYear(year);
        // Records each drawText(String, float, float, Paint) call; text drawn through other
        // drawText overloads is not captured.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
