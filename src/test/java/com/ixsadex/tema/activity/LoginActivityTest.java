/*
 * Drives LoginActivity against a BackendStub that is started once for the class and stopped at the
 * end. The tests cover a missing WeChat, an unticked agreement with its shake, tip popup and tap
 * throttle, and a WeChat code handed through WXEntryActivity that logs in. That login must store
 * the user in SpUtils and open MainActivity. Further tests cover the agreement link opening a web
 * page, and StringApiObserver decrypting a body into the result type its subclass declares.
 */
package com.ixsadex.tema.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixsadex.tema.base.BaseWebViewActivity;
import com.ixsadex.tema.main.MainActivity;
import com.ixsadex.tema.wxapi.WXEntryActivity;
import com.jhd.fmss.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import app.bean.UserInfo;
import app.constant.AppConstants;
import app.http.BaseModel;
import app.http.StringApiObserver;
import app.util.EncryptUtils;
import app.util.SpUtils;
import backend.BackendStub;
import eventbus.EventBusHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * One stub serves every test here. Its address comes from code not shown in this file.
     */
    private static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void clearStickyCode() {
        // A sticky event left by an earlier test would be delivered to the next LoginActivity as
        // soon as it registers with the bus.
        EventBusHelper.getDefault().removeAllStickyEvents();
    }

    /**
     * Passing true installs a package named com.tencent.mm in Robolectric's package manager, so
     * the activity's WeChat check passes. Passing false leaves WeChat missing.
     */
    private static LoginActivity openLogin(boolean weChatInstalled) throws InterruptedException {
        if (weChatInstalled) {
            Thread.sleep(1000); // the throttle reads the wall clock: an earlier test's tap lies a second back
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("ref", "主页面");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * idle advances the main looper's clock by the given time and runs whatever falls due in it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Idles first so a toast posted to the main looper is shown. It then reads the text from the
     * toast's custom view, because the toast has no plain message. AboutusActivityTest uses this
     * too.
     */
    static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastlib_text)).getText().toString();
    }

    @Test
    public void refusesWithoutWeChat() throws Exception {
        LoginActivity login = openLogin(false);
        // The agreement is ticked so that the missing WeChat app is the only reason for refusal.
        login.findViewById(R.id.cb_view).performClick();
        login.findViewById(R.id.ll_to_login).performClick();
        assertEquals("请检查微信是否安装？", toastText());
    }

    @Test
    public void untickedAgreementShakesAndTipsThenRapidTapIsRefused() throws Exception {
        LoginActivity login = openLogin(true);
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the shake can be seen midway
        login.findViewById(R.id.ll_to_login).performClick();
        float shake = 0;
        // Twenty 50 ms steps sample one second of the animation and keep the largest offset. A
        // peak above one pixel shows the shake ran.
        for (int i = 0; i < 20; i++) {
            idle(50);
            shake = Math.max(shake, login.findViewById(R.id.ll_view).getTranslationX());
        }
        assertTrue(shake > 1f);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The second tap falls within the throttle window started by the first one, so it is
        // refused with its own toast.
        login.findViewById(R.id.ll_to_login).performClick();
        assertEquals("短时间内不可多次登录~", toastText());
    }

    @Test
    public void weChatCodeLogsInAndStoresUser() throws Exception {
        LoginActivity login = openLogin(true);
        // Ticking the agreement first lets the tap start the WeChat request instead of showing the
        // tip.
        login.findViewById(R.id.cb_view).performClick();
        login.findViewById(R.id.ll_to_login).performClick();

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // onResp hands the code over to the login flow, which then calls the stub backend.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The login finishes asynchronously, so the loop idles and sleeps in turn for up to about
        // five seconds until the activity finishes.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(login.isFinishing());
        SpUtils sp = SpUtils.getDefault();
        // Besides the token, the stored name and avatar both follow the stored id, and the active
        // flag is 1.
        assertNotEquals("", sp.getString("save_user_token", ""));
        long id = sp.getLong("mine_info_id", 0);
        assertEquals("用户" + id, sp.getString("mine_info_name", ""));
        assertTrue(sp.getString("mine_info_head", "").endsWith("/" + id + ".png"));
        assertEquals(1, sp.getInt("save_user_is_active", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensWebPageWithTitle() throws Exception {
        LoginActivity login = openLogin(false);
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, next).setup().get();
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_back)).getText().toString());
        // The WebView is the first child of web_container, and it must have loaded exactly the url
        // extra of the intent.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web_container)).getChildAt(0);
        assertEquals(next.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void decryptedResultTakesTheObserversDeclaredType() {
        // The body is encrypted with the same key the observer decrypts with, so onNext goes
        // through the real decrypt path.
        String body = EncryptUtils.encrypt("{\"code\":0,\"result\":{\"nickName\":\"n\"}}", AppConstants.DECRYPT_KEY);
        String[] name = new String[1];
        // The result is typed from the UserInfo argument of this anonymous subclass, so
        // getNickName works on it without a cast.
        new StringApiObserver<UserInfo>(null) {
            @Override
            public void showMessage(String msg) {
            }

            @Override
            public void onData(BaseModel<UserInfo> response) {
                name[0] = response.getResult().getNickName();
            }
        }.onNext(body);
        assertEquals("n", name[0]);
    }
}
