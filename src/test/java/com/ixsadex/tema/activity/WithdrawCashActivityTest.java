/*
 * Tests the withdrawal page. openPage sets Robolectric's clock and the stored first-open time,
 * launches the page, and waits until the BackendStub has supplied five amounts and a nonzero
 * balance. Tests then pick amounts with tapAmount and check the button's state, the countdown, the
 * success toast and the refreshed balance. The page allows a withdrawal only 15 minutes after the
 * day's first open and only for amounts within the balance. The last two tests bind the two record
 * adapters directly and open the detail screen's two tabs.
 */
package com.ixsadex.tema.activity;

import static com.ixsadex.tema.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jhd.fmss.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.bean.WithdrawConfigListBean;
import app.bean.WithdrawRecord;
import app.ui.list.DetailAdapter;
import app.ui.list.WithdrawDetailAdapter;
import app.util.SpUtils;
import backend.BackendStub;
import fragment.TabFragment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {
    private static BackendStub backend;
    private WithdrawCashActivity page;
    private ActivityController<WithdrawCashActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private TextView button() {
        return page.findViewById(R.id.tv_btn);
    }

    /**
     * Opens the page once the amounts and the balance are loaded. Robolectric's framework clock
     * (DateUtils.isToday) starts in 1970: it is set to the moment the day's first open happened.
     */
    private void openPage(long firstOpenMinutesAgo) throws InterruptedException {
        // For example, openPage(20) gives a first open 1,200,000 ms before the current time, which
        // is past the 15-minute wait. openPage(5) leaves 10 minutes of wait.
        long firstOpen = System.currentTimeMillis() - firstOpenMinutesAgo * 60_000;
        SystemClock.setCurrentTimeMillis(firstOpen);
        // With 0 nothing is stored, so the page records its own first open and the wait starts at
        // about 15 minutes.
        if (firstOpenMinutesAgo > 0) SpUtils.getDefault().putLong2("today_open_app_time", firstOpen);
        controller = Robolectric.buildActivity(WithdrawCashActivity.class).setup();
        page = controller.get();
        RecyclerView grid = page.findViewById(R.id.rv_view);
        TextView money = page.findViewById(R.id.tv_money);
        // 0元 is the balance text before the balance arrives, so waiting for any other value shows
        // the balance call has finished. Five is the number of amounts the stub returns.
        waitFor(() -> grid.getAdapter().getItemCount() == 5 && !"0元".contentEquals(money.getText()));
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null while no toast has shown, so waitFor keeps polling instead of failing on a
        // null view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastlib_text)).getText().toString();
    }

    private void tapAmount(int position) {
        RecyclerView grid = page.findViewById(R.id.rv_view);
        // Depends on all five rows having been laid out during openPage, because
        // findViewHolderForAdapterPosition returns null otherwise.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waitsFifteenMinutesFromTheDaysFirstOpen() throws Exception {
        openPage(0);
        assertFalse(button().isEnabled());
        // The seconds that pass before the first tick decide whether 15:xx or 14:xx shows, so both
        // are accepted. The message argument prints the actual text if the check fails.
        assertTrue(button().getText().toString(), button().getText().toString().matches("1[45]:\\d\\d后可提现"));

        // Advancing the looper clock 15 minutes lets the countdown run out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(button().isEnabled());
        assertEquals("立即提现", button().getText().toString());
    }

    @Test
    public void refusesAnAmountAboveTheBalance() throws Exception {
        openPage(20);
        // Positions 0, 1 and 2 hold 0.3, 1 and 5 against a balance of 1.5.
        tapAmount(2); // 5元 > 1.5元
        assertFalse(button().isEnabled());
        tapAmount(0); // 0.3元
        assertTrue(button().isEnabled());

        tapAmount(2);
        // A reload with fewer amounts falls back to the first one.
        page.showRecords(Arrays.asList(new Gson().fromJson("[{\"id\":\"a\",\"amount\":0.3},{\"id\":\"b\",\"amount\":1}]", WithdrawConfigListBean[].class)));
        assertTrue(button().isEnabled());
    }

    @Test
    public void amountTappedDuringTheWaitIsTheOneWithdrawn() throws Exception {
        // Gives the withdraw request a user id.
        SpUtils.getDefault().putLong2("mine_info_id", 41);
        // Five minutes into the wait, ten remain, which the 10-minute idle below uses up exactly.
        openPage(5);
        tapAmount(1); // 1元, while the wait still runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(button().isEnabled());
        button().performClick();
        waitFor(() -> "提现成功".equals(latestToast()));
        // Pausing and resuming makes the page reload the balance: 1.5 minus the 1 withdrawn leaves
        // 0.5.
        controller.pause().resume();
        TextView money = page.findViewById(R.id.tv_money);
        waitFor(() -> "0.5元".contentEquals(money.getText()));
    }

    @Test
    public void recycledRecordRowsShowOnlyTheirOwnRecord() {
        Gson gson = new Gson();
        List<WithdrawRecord> records = Arrays.asList(
                gson.fromJson("{\"recordType\":2,\"incomeCardPrice\":50,\"withdrawStatus\":12,\"failNotes\":\"失败\"}", WithdrawRecord.class),
                gson.fromJson("{\"withdrawStatus\":1}", WithdrawRecord.class));
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.Adapter income = new DetailAdapter(context, records);
        // Binding one holder twice imitates RecyclerView reusing a row for another position.
        RecyclerView.ViewHolder row = income.createViewHolder(parent, 0);
        income.bindViewHolder(row, 0);
        income.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_income_card).getVisibility());

        RecyclerView.Adapter withdrawals = new WithdrawDetailAdapter(context, records);
        row = withdrawals.createViewHolder(parent, 0);
        withdrawals.bindViewHolder(row, 0);
        withdrawals.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_money).getVisibility());
        // The status text must be cleared rather than keep the first record's fail notes.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_status_desc)).getText().toString());
    }

    @Test
    public void withdrawsAnAffordableAmountAndListsBothRecordTabs() throws Exception {
        openPage(20);
        tapAmount(1); // 1元
        button().performClick();
        waitFor(() -> "提现成功".equals(latestToast()));

        page.findViewById(R.id.tv_detail).performClick();
        // getNextStartedActivity also removes the intent from the queue, unlike
        // peekNextStartedActivity.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        // The direct children of stl_view are the tab labels, so child 1 is the second tab.
        LinearLayout tabs = detail.findViewById(R.id.stl_view);
        assertEquals("收益记录", ((TextView) tabs.getChildAt(0)).getText().toString());
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.tab_pager)).getCurrentItem());
        // Income: the new-user red packet; withdrawals: the one just made.
        int pages = 0;
        // Both TabFragment pages must have created views, and each list must reach exactly one
        // record.
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof TabFragment)) continue; // ImmersionBar keeps a fragment too
            RecyclerView list = tab.getView().findViewById(R.id.rv_view);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            pages++;
        }
        assertEquals(2, pages);
    }
}
