/*
 * Robolectric tests of the money tab, run against a BackendStub started once for the whole class.
 * The first test follows the balances through a sign-in and a 1元 withdrawal on
 * WithdrawCashActivity, then back on the tab. The second checks that tapping an open task posts a
 * TabEvent for tab 0. It also checks that the treasure task refuses to complete while the box
 * countdown runs. openMoneyTab must run first in each test, because text and list read from the
 * fragment it stores. Waits poll through SplashActivityTest.waitFor until the backend's answers
 * reach the views.
 */
package money;

import static com.ixsadex.tema.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsadex.tema.activity.WithdrawCashActivity;
import com.ixsadex.tema.main.MainActivity;
import com.jhd.fmss.R;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;
import backend.BackendStub;
import event.TabEvent;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for every task row
public class MoneyFragmentTest {
    private static BackendStub backend;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MoneyFragment money;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private TextView text(int id) {
        return money.getView().findViewById(id);
    }

    private RecyclerView list(int id) {
        return money.getView().findViewById(id);
    }

    /** Opens the money tab from the bottom bar and waits for the strip and the tasks. */
    private void openMoneyTab() throws InterruptedException {
        // The controller is kept so the test can stop MainActivity while the withdraw page is
        // open, and later bring it back through restart and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomView)).setSelectedItemId(R.id.action_money);
        // Runs the fragment transaction that the tab switch queued, so the fragment can be found
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        money = (MoneyFragment) main.getSupportFragmentManager().findFragmentByTag(MoneyFragment.TAG);
        // Seven sign-in cells and at least one task row mean that both backend lists have arrived.
        waitFor(() -> list(R.id.rv_sign_in).getAdapter().getItemCount() == 7
                && list(R.id.rv_task).getAdapter().getItemCount() > 0);
    }

    @Test
    public void balancesLoadWithTheTabAndFollowSignInAndWithdrawal() throws Exception {
        SpUtils.getDefault().putLong2("mine_info_id", 5L); // a new account: 0 gold, 1.50 元
        openMoneyTab();
        waitFor(() -> "1.5".contentEquals(text(R.id.tv_money).getText()));
        assertEquals("0", text(R.id.tv_gold_num).getText().toString());

        TextView button = text(R.id.tv_sign_in);
        assertTrue(button.isEnabled());
        button.performClick();
        // Signing in must raise the gold from 0 to 10, relabel the button as signed in and disable
        // it; a dialog is expected as well.
        waitFor(() -> "10".contentEquals(text(R.id.tv_gold_num).getText()) && "已签到".contentEquals(button.getText()));
        assertFalse(button.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Withdraw 1元 on the withdraw page (the day's first open was 20 minutes ago), then come back.
        long firstOpen = System.currentTimeMillis() - 20 * 60_000;
        SystemClock.setCurrentTimeMillis(firstOpen);
        SpUtils.getDefault().putLong2("today_open_app_time", firstOpen);
        text(R.id.tv_withdraw).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WithdrawCashActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is taken through pause and stop, as it would be when another activity
        // starts. restart().resume() later returns it to the front, where the tab is expected to
        // show the new balance.
        controller.pause().stop();
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class, next).setup().get();
        RecyclerView amounts = withdraw.findViewById(R.id.rv_view);
        // Five amounts and a balance other than "0元" mean the withdraw page has loaded its data.
        waitFor(() -> amounts.getAdapter().getItemCount() == 5 && !"0元".contentEquals(((TextView) withdraw.findViewById(R.id.tv_money)).getText()));
        amounts.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1元
        withdraw.findViewById(R.id.tv_btn).performClick();
        waitFor(() -> ShadowToast.showedCustomToast("提现成功", R.id.toastlib_text));
        controller.restart().resume();
        // 1.5 minus the 1元 withdrawn leaves 0.5 on the tab.
        waitFor(() -> "0.5".contentEquals(text(R.id.tv_money).getText()));
    }

    /**
     * Keeps only the most recent TabEvent posted on EventBus's default bus.
     */
    public static class TabEvents {
        TabEvent last;

        @Subscribe
        public void onTab(TabEvent event) {
            last = event;
        }
    }

    private void tapTask(int position) {
        // position is the adapter position in the task list, and the tap goes to the ll_itme view
        // inside the row.
        list(R.id.rv_task).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_itme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openTasksSwitchToTabZeroAndTheTreasureTaskWaitsForTheBox() throws Exception {
        openMoneyTab();
        TabEvents events = new TabEvents();
        EventBus.getDefault().register(events);
        try {
            tapTask(1); // task 3, status 1
            assertEquals(0, events.last.index);
        } finally {
            EventBus.getDefault().unregister(events);
        }

        main.findViewById(R.id.fab_view).performClick(); // the treasure box starts its countdown
        shadowOf(Looper.getMainLooper()).idle();
        // treasureCountdown is static on MainActivity, so a value above zero shows the countdown
        // started.
        assertTrue(MainActivity.treasureCountdown > 0);
        tapTask(3); // task 5, status 1
        Toast toast = ShadowToast.getLatestToast();
        // The refusal toast reads "time not up, cannot complete".
        assertEquals("时间未到，无法完成！", ((TextView) toast.getView().findViewById(R.id.toastlib_text)).getText().toString());
    }
}
