/*
 * Receives result callbacks from the WeChat open SDK. The intent that creates or re-delivers the
 * activity goes to IWXAPI.handleIntent, which calls onResp with the response. Payment codes are
 * posted on the event bus, and a successful authorization code is posted as a sticky login event.
 * A failed authorization shows a toast, and mini-program results are only logged. After any
 * response is handled, the activity finishes without a transition animation.
 */
package com.ixsadex.tema.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.util.SpUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.PayResultEvent;
import event.LoginEvent;

import eventbus.EventBusHelper;

import app.log.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ui.toast.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept in a field so that onNewIntent can reuse it for later intents.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        new AuthHandler(this);
        // An exception from handleIntent is printed and swallowed, so no onResp runs and the
        // activity stays open.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {//微信发送请求到第三方应用时，会回调到该方法
    }

    @Override
    public void onResp(BaseResp resp) {//第三方应用发送到微信的请求处理后的响应结果
        // Logs the raw error code for every response type, not only for payments.
        LogUtil.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // This switch only logs: -1 is an error, -2 a user cancel, 0 a success. Every code,
            // including unlisted ones, is still posted below.
            switch (resp.errCode) {
                case -1:
                    LogUtil.d("WXPayEntryActivity", "onResp: resp.errCode = -1  支付错误");
                    break;
                case -2:
                    LogUtil.d("WXPayEntryActivity", "onResp: resp.errCode = -2  用户取消");
                    break;
                case 0:
                    LogUtil.d("WXPayEntryActivity", "onResp: resp.errCode = 0   支付成功");
                    break;
            }
            PayResultEvent payEvent = new PayResultEvent();
            payEvent.setErrCode(resp.errCode);
            // A non-sticky post, so only subscribers already registered receive the raw errCode.
            EventBusHelper.getDefault().post(payEvent);
        }else if(resp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The type check above guarantees the response is a mini-program launch response.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            LogUtil.d("COMMAND_LAUNCH_WX_MINIPROGRAM", ": " + String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr));
        }else if ((resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW)||(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW)) {

        } else if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {

        }else if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){//登录授权
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意 ,  在此回调中获取openid
                    String code = ((SendAuth.Resp) resp).code;
                    LogUtil.d("WXPayEntryActivity","CODE received");
                    LoginEvent weChatSubmitAuthEvent = new LoginEvent();
                    weChatSubmitAuthEvent.setCode(code);
                    // Sticky, so a subscriber that registers after this activity has finished
                    // still receives the code.
                    EventBusHelper.getDefault().postSticky(weChatSubmitAuthEvent);
                    break;
                default:
                    // Every non-OK code, whether a cancel or a denial, shows the same failure
                    // toast.
                    ToastUtils.showLongToast(this, "登陆失败");
                    break;
            }
        }else if(resp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            SpUtils.getDefault().getInt("share_wx", 1);
        }

        // Zero for both resources turns off the closing transition.
        overridePendingTransition( 0, 0 );//不设置进入退出动画
        finish();
    }

    private static class AuthHandler extends Handler {

        public AuthHandler(WXEntryActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; the "result" JSON must hold all four keys, or getString
            // throws and the exception is logged.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                try {
                    JSONObject newData = new JSONObject(bundle.getString("result"));
                    String openId = newData.getString("openid");
                    String accessToken = newData.getString("access_token");
                    String refreshToken = newData.getString("refresh_token");
                    String scope = newData.getString("scope");
                } catch (JSONException e) {
                    LogUtil.d("WXPayEntryActivity",e.getMessage());
                }
            }
        }
    }
}
