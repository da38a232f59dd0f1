/*
 * Robolectric test of the WeChat SDK callback activities. A pay response given to either
 * WXPayEntryActivity or WXEntryActivity must post a PayResultEvent carrying its errCode on
 * EventBusHelper's default bus, and the pay activity must then finish. A successful auth response
 * must post a sticky LoginEvent with its code and finish the activity. A denied auth must show the
 * app's custom toast. Sticky events are cleared first, so a LoginEvent left by an earlier test
 * can't pass the check. The listener is unregistered in finally, so it never outlives a failed
 * assertion.
 */
package com.ixsadex.tema.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.jhd.fmss.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import event.LoginEvent;
import event.PayResultEvent;
import eventbus.EventBusHelper;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Records codes in delivery order, so the assertion checks both values and that the cancel
     * arrived before the success.
     */
    public static class PayListener {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onPay(PayResultEvent event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void entriesPostPayResultsAndAuthCodesAndToastFailedAuth() {
        EventBusHelper.getDefault().removeAllStickyEvents();
        PayListener listener = new PayListener();
        EventBusHelper.getDefault().register(listener);
        try {
            PayResp pay = new PayResp();
            pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            WXPayEntryActivity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            payEntry.onResp(pay);
            pay.errCode = BaseResp.ErrCode.ERR_OK;
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(pay);
            // ERR_USER_CANCEL is -2 and ERR_OK is 0, listed in the order the two responses were
            // delivered.
            assertEquals(Arrays.asList(-2, 0), listener.codes);
            assertTrue(payEntry.isFinishing());
        } finally {
            EventBusHelper.getDefault().unregister(listener);
        }

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "c-42";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(auth);
        assertEquals("c-42", EventBusHelper.getDefault().getStickyEvent(LoginEvent.class).getCode());
        assertTrue(entry.isFinishing());

        // The same response object is reused, so the code is still "c-42" and the failure toast
        // can only follow from the errCode.
        auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(auth);
        // Runs the work queued on the main thread, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from the toastlib_text view rather
        // than from the toast itself.
        assertEquals("登陆失败", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toastlib_text)).getText().toString());
    }
}
