/*
 * Exercises the VIP purchase page against a BackendStub on port 18080, which tests can reconfigure
 * over HTTP through post and whose paid flag they toggle with setPaid. Each test opens the page
 * through open, which waits until the plan list has more than two rows. It then selects plans with
 * clickPlan and submits with agreeAndPay. PayTask's paid flag and EventBus sticky events are
 * cleared after each test, and the click-throttle timestamp is cleared before each, because all of
 * this is static state that would otherwise carry from one test to the next. Toasts are matched
 * through their custom text view.
 */
package com.ixsadex.tema.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ixsadex.tema.wxapi.WXPayEntryActivity;
import com.jhd.fmss.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bean.QueryPayList;
import app.util.ClickThrottle;
import app.util.SpUtils;
import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    /**
     * Started once and never stopped here, so state such as its paid flag carries over between
     * tests unless a test resets it, as the auto-renewal test does.
     */
    static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A fixed port, because post addresses the stub through a literal URL with the same port.
        backend = BackendStub.start(18080);
    }

    /** A call of the test's own to the backend stand-in, to set up its state. */
    static void post(String path, String json) throws Exception {
        // Writing the body to the output stream makes HttpURLConnection send a POST. Reading the
        // input stream completes the exchange and throws an IOException if the reply has an error
        // status.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        connection.getInputStream().close();
    }

    /** Forget the last pay click. */
    @Before
    public void freshSettings() throws Exception {
        // The throttle keeps its last click time in a private static field, so a pay click in one
        // test would block the next test's click inside the guard window. The field is looked up
        // by name, so renaming it makes getDeclaredField throw NoSuchFieldException.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    @After
    public void tearDown() {
        // The flag is static, so leaving it true would hand a successful provider result to later
        // tests.
        PayTask.setPaid(false);
        // Sticky events outlive the activity on the default bus and would be redelivered to the
        // next subscriber.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Unlike SplashActivityTest.waitFor, this advances the looper clock by 20 ms each round, so
     * delayed posts also fire. 250 rounds of 20 ms give about 5 s of both simulated and real time.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Looks for a toast whose custom view shows exactly this text in toastlib_text, which is where
     * the page's toasts carry their text.
     */
    static boolean toasted(String text) {
        return ShadowToast.showedCustomToast(text, R.id.toastlib_text);
    }

    private VipCenterActivity open() throws InterruptedException {
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_view);
        // More than two rows means at least three plans are bound, which clickPlan(activity, 2)
        // relies on. findViewHolderForAdapterPosition returns null for rows that have not been
        // laid out.
        waitFor(() -> plans.getChildCount() > 2);
        return activity;
    }

    private static void clickPlan(VipCenterActivity activity, int position) throws InterruptedException {
        RecyclerView plans = activity.findViewById(R.id.rv_view);
        // The click goes to ll_item inside the row, and the following idle applies the posted UI
        // updates before the caller asserts.
        plans.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void agreeAndPay(VipCenterActivity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_view)).setChecked(true);
        activity.findViewById(R.id.tv_open_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean visible(VipCenterActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(VipCenterActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void plansListFirstSelectedAndPlanUpdatesPayTypesAndRenewalText() throws Exception {
        VipCenterActivity activity = open();
        TextView desc = activity.findViewById(R.id.tv_desc);
        RecyclerView plans = activity.findViewById(R.id.rv_view);
        // The first row's price of 15.0 matches the renewal text asserted below, which ties the
        // description to the selected plan.
        assertEquals("15.0", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // First plan (monthly renewal): Alipay only, with its renewal text.
        assertTrue(visible(activity, R.id.ll_zfb) && checked(activity, R.id.cb_zfb));
        assertFalse(visible(activity, R.id.ll_wx));
        assertEquals("到期按15元/月自动续费，可随时取消", desc.getText().toString());
        assertTrue(desc.getVisibility() == View.VISIBLE);

        // Third plan: WeChat only, no renewal text.
        clickPlan(activity, 2);
        assertFalse(visible(activity, R.id.ll_zfb));
        assertTrue(visible(activity, R.id.ll_wx) && checked(activity, R.id.cb_wx));
        assertEquals(View.INVISIBLE, desc.getVisibility());

        // Second plan offers both: Alipay is preferred.
        clickPlan(activity, 1);
        assertTrue(visible(activity, R.id.ll_zfb) && visible(activity, R.id.ll_wx));
        assertTrue(checked(activity, R.id.cb_zfb));
        assertFalse(checked(activity, R.id.cb_wx));

        // A reload shorter than the tapped position selects its first plan; an empty one shows the empty view.
        clickPlan(activity, 2);
        Gson gson = new Gson();
        // This reload has one plan with payTypeList [1], while position 2 was selected. Selection
        // falls back to position 0, so Alipay is shown and checked.
        activity.onPriceListLoaded(gson.fromJson("{\"itemModelList\":[{\"id\":\"x\",\"payTypeList\":[1]}]}", QueryPayList.class));
        assertTrue(visible(activity, R.id.ll_zfb) && checked(activity, R.id.cb_zfb));
        activity.onPriceListLoaded(gson.fromJson("{\"itemModelList\":[]}", QueryPayList.class));
        assertTrue(visible(activity, R.id.in_empty));
    }

    @Test
    public void confirmedPromptWithNoPlanYetPaysNothing() {
        // With this flag false before the page is created, the pay click skips the continue dialog
        // and goes straight to payment.
        SpUtils.getDefault().putBoolean2("isshow_paycontinue_dialog", false);
        // create().start() without resume and without waiting for plans, so no plan has arrived
        // yet; the pay click must then do nothing and leave the page open.
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).create().start().get();
        agreeAndPay(activity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementThenContinueDialogOnceThenAlipayEndsUnpaid() throws Exception {
        VipCenterActivity activity = open();
        activity.findViewById(R.id.tv_open_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toasted("请先同意增值服务协议！"));
        // The missing agreement is caught before the continue dialog is ever built.
        assertEquals(null, ShadowDialog.getLatestDialog());

        agreeAndPay(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_pay_continue).performClick();
        // Continue dismisses the dialog and starts the Alipay payment; its unpaid result arrives
        // asynchronously, hence waitFor.
        assertFalse(dialog.isShowing());
        // The stand-in answers unpaid: no payment timestamp, so the handler reports the failure.
        waitFor(() -> toasted("支付失败！"));
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        Thread.sleep(1000); // past the 1 s rapid-click guard
        agreeAndPay(activity);
        // The same dialog object is still the latest and was not shown again, so the continue
        // prompt appears only once per page.
        assertTrue(ShadowDialog.getLatestDialog() == dialog && !dialog.isShowing());
        waitFor(() -> toasted("支付失败！"));
    }

    @Test
    public void providerSuccessIsConfirmedWithTheBackendThenAutoRenewalCloses() throws Exception {
        // mine_info_id supplies the user id, and the continue dialog is turned off so that each
        // pay click pays straight away.
        SpUtils.getDefault().putLong2("mine_info_id", 7L);
        SpUtils.getDefault().putBoolean2("isshow_paycontinue_dialog", false);
        PayTask.setPaid(true);
        VipCenterActivity activity = open(); // first plan: 连续包月, Alipay
        agreeAndPay(activity);
        // The provider reports success but the backend is still unpaid, so the confirmation fails
        // with the retry toast and the page stays open.
        waitFor(() -> toasted("支付失败，请稍后再试！"));
        assertFalse(activity.isFinishing());

        // Now the backend confirms the payment, so the page shows the success toast, stores
        // zfb_pay_time and finishes.
        backend.setPaid(true);
        Thread.sleep(1000); // past the 1 s rapid-click guard
        agreeAndPay(activity);
        waitFor(activity::isFinishing);
        assertTrue(toasted("恭喜成功开通超级会员，专享所有服务~"));
        assertTrue(SpUtils.getDefault().getLong("zfb_pay_time", 0L) > 0);
        // Reset so that later tests in the class see an unpaid backend again.
        backend.setPaid(false);

        VipCenterActivity reopened = open();
        // tv_vip_time appears once member info has loaded, and only then does the open button show
        // the renew label.
        waitFor(() -> visible(reopened, R.id.tv_vip_time));
        assertEquals("续费会员", ((TextView) reopened.findViewById(R.id.tv_open_vip)).getText().toString());
        reopened.findViewById(R.id.tv_auto_pay).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.tv_right).performClick();
        assertFalse(info.isShowing());

        reopened.findViewById(R.id.tv_auto_manage).performClick();
        Dialog manage = ShadowDialog.getLatestDialog();
        assertEquals("已开启自动续费", ((TextView) manage.findViewById(R.id.tv_desc)).getText().toString());
        manage.findViewById(R.id.tv_left).performClick();
        // tv_left asks the backend to close auto-renewal. The dialog stays open and its
        // description switches to the closed message when the reply arrives.
        waitFor(() -> manage.isShowing()
                && "关闭自动续费成功".equals(((TextView) manage.findViewById(R.id.tv_desc)).getText().toString()));
        manage.findViewById(R.id.tv_right).performClick();
        // The tip hid the title; opening the management dialog again shows it.
        reopened.findViewById(R.id.tv_auto_manage).performClick();
        assertTrue(manage.isShowing() && manage.findViewById(R.id.tv_title).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wechatPaySendsRequestToWechatAndItsResultComesBack() throws Exception {
        // A WeChat app signed as the SDK expects, so that the SDK hands the request on.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The installed package carries this pay-entry metadata alongside the signature, and the
        // intent checked below must target this package.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        SpUtils.getDefault().putBoolean2("isshow_paycontinue_dialog", false);
        VipCenterActivity activity = open();
        // The third plan offers WeChat only, so this payment goes through the WeChat SDK.
        clickPlan(activity, 2);
        agreeAndPay(activity);
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // Checks that the request carried a non-empty prepay id, not merely that some intent was
        // started.
        assertFalse(sent[0].getStringExtra("_wxapi_payreq_prepayid").isEmpty());

        PayResp resp = new PayResp();
        // A non-success error code, handed to WXPayEntryActivity, must reach the still-open VIP
        // page as the retry toast.
        resp.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        waitFor(() -> toasted("支付失败，请稍后再试！"));
    }
}
