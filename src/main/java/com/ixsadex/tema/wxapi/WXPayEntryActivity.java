/*
 * Handles WeChat SDK responses with the same dispatch as the general entry activity. handleIntent
 * passes each response to onResp, which posts payment codes and posts a sticky login event for a
 * successful authorization. It toasts on a failed authorization, logs mini-program results, and
 * then finishes with no transition.
 */
package com.ixsadex.tema.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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

import ui.toast.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    	// Created here and reused by onNewIntent, which depends on onCreate having run first.
    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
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
		// After this, getIntent returns the newest intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Logged at error level through android.util.Log for every response type; the branch logs
		// below use LogUtil.d instead.
		Log.e("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

    	if(resp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Only logs; the errCode is posted below whatever its value.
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
			// Non-sticky, so a subscriber must already be registered to see the result.
			EventBusHelper.getDefault().post(payEvent);
		}else if(resp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
          WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
          LogUtil.d("COMMAND_LAUNCH_WX_MINIPROGRAM", ": " + String.format("openid=%s\nextMsg=%s\nerrStr=%s",launchMiniProgramResp.openId,launchMiniProgramResp.extMsg,launchMiniProgramResp.errStr) );
       } else if ((resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW)||(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW)) {

        } else if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {

        }else if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){//登录授权
    		switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					//用户同意 ,  在此回调中获取openid
					String code = ((SendAuth.Resp) resp).code;
					LogUtil.d("WXPayEntryActivity","CODE received");
					LoginEvent weChatSubmitAuthEvent = new LoginEvent();
					weChatSubmitAuthEvent.setCode(code);
					// Sticky, so a listener that registers later still gets the code.
					EventBusHelper.getDefault().postSticky(weChatSubmitAuthEvent);
					break;
				default:
					// Any non-OK code, a cancel included, gets the same toast.
					ToastUtils.showLongToast(this, "登陆失败");
					break;
			}
    	}else if(resp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			SpUtils.getDefault().getInt("share_wx", 1);
		}

	    // Runs after every branch, so the activity closes after one response.
	    overridePendingTransition(0, 0);//不设置进入退出动画
		finish();
	}
}
