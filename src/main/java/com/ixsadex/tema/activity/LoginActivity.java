/*
 * Runs WeChat login. Tapping the login area checks that WeChat is installed, that taps are not too
 * rapid and that the agreement box is ticked, then sends an authorization request through wxApi.
 * The resulting code arrives as a sticky LoginEvent on the main thread, which calls
 * presenter.login and shows a loading dialog; the device id is left empty when PermissionUtils
 * reports any listed permission denied. onLoginSuccess stores the token and profile in SpUtils,
 * may open MainActivity depending on the "ref" extra, and closes. An unticked box instead shakes
 * the agreement row and shows a tip popup, which ticking the box dismisses.
 */
package com.ixsadex.tema.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bean.UserInfo;
import app.dialog.LoadingDialog;
import app.dialog.OpenPermissionDialog;
import app.dialog.PermissionStatementDialog;
import app.presenter.LoginPresenter;
import app.util.ClickThrottle;
import app.util.DeviceUtils;
import app.util.PermissionUtils;
import app.util.SpUtils;
import app.util.UrlUtils;
import util.ScreenUtils;
import ui.toast.ToastUtils;

import com.ixsadex.tema.base.BaseWebViewActivity;
import com.ixsadex.tema.main.MainActivity;
import com.jhd.fmss.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.LoginEvent;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.LoginView;

import ui.base.BaseActivity;

/**
 * Activity responsible for the login and authorization process.
 * <p>
 * This activity handles WeChat login and user agreement acceptance,
 * and initiates the login request through the provided {@link LoginPresenter}.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private RelativeLayout loginLayout;
    private TextView userAgreementView;
    private TextView privacyView;

    /**
     * Created in initData, so onLoginClick needs initData to have run first.
     */
    private IWXAPI wxApi;
    private LoadingDialog loadingDialog;
    private PermissionStatementDialog statementDialog;
    private OpenPermissionDialog openPermissionDialog;

    private CheckBox agreeCheckBox;
    private LinearLayout agreeLayout;
    private PopupWindow popupWindow;

    /**
     * When PermissionUtils.anyPermissionDenied reports true for this list, login is sent with an
     * empty device id instead of UrlUtils.getDeviceId().
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Replaced in initData by the "ref" extra, which may be null; onLoginSuccess uses
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    private String ref = "";

    /**
     * Creates and returns the presenter for this activity.
     *
     * @return a new instance of {@link LoginPresenter}
     */
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Initializes button and checkbox click listeners.
     */
    private void initListeners() {
        loginLayout.setOnClickListener(this::onLoginClick);
        userAgreementView.setOnClickListener(this::onAgreementClick);
        privacyView.setOnClickListener(this::onPrivacyClick);
        agreeCheckBox.setOnCheckedChangeListener(this::onAgreeChanged);
    }

    /**
     * Handles login button click, checks required conditions and sends WeChat authorization request.
     * @param v the view being clicked
     */
    private void onLoginClick(View v) {
        // The install check comes before the rapid-click and agreement checks, so a missing WeChat
        // is reported whatever else is wrong.
        if (!DeviceUtils.isWeixinInstalled(this)) {
            ToastUtils.showLongToast(this, "请检查微信是否安装？");
            return;
        }
        if (ClickThrottle.isRapidClick()) {
            ToastUtils.showLongToast(this, "短时间内不可多次登录~");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            shakeView(agreeLayout);
            showTipPopup(agreeCheckBox);
            return;
        }
        // "snsapi_userinfo" asks WeChat for profile access; the authorization code then comes back
        // through getLoginState.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        wxApi.sendReq(req);
    }

    /**
     * Opens the user agreement WebView Activity.
     * @param v the view being clicked
     */
    private void onAgreementClick(View v) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("type", "服务协议");
        intent.putExtra("url", "https://static.example/h5/login/agreement.html");
        intent.putExtra("ref", "登录页");
        startActivity(intent);
    }
    /**
     * Opens the privacy policy WebView Activity.
     *
     * @param v the view being clicked
     */
    private void onPrivacyClick(View v) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("type", "隐私政策");
        intent.putExtra("url", "https://static.example/h5/login/privacy.html");
        intent.putExtra("ref", "登录页");
        startActivity(intent);
    }

    /**
     * Handles checkbox checked state change.
     *
     * @param buttonView checkbox view
     * @param isChecked  checked state
     */
    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * Triggers shake animation for the view (used to guide user to agree checkbox).
     *
     * @param view target view
     */
    private void shakeView(View view) {
        // The keyframes swing between 0 and 20 px four times before returning to rest. With repeat
        // count 1 the whole sequence plays twice at 1800 ms each, so the shake lasts 3600 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX",
                0f, 20f, 0f, 20f, 0f, 20f, 0f, 20f, 0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatCount(1);
        anim.setDuration(1800);
        anim.start();
    }
    /**
     * Shows a tooltip popup reminding user to agree to service terms.
     * @param anchor anchor view
     */
    private void showTipPopup(View anchor) {
        // A tip that is already showing is left as it is, so repeated taps do not reposition it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View view = View.inflate(this, R.layout.dialog_login, null);
        // Measuring with UNSPECIFIED gives the content's natural height before it is shown, which
        // the y offset below needs.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = view.getMeasuredHeight();

        // The popup is built once with the first inflated view; on later calls the new view is
        // only measured, and the popup keeps showing its original content.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // The popup is neither focusable nor dismissed by outside touches, so the tip stays until
        // the box is ticked in onAgreeChanged or the activity is destroyed.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Shifts the tip 6 dp left of the anchor's left edge.
        int x = location[0] - ScreenUtils.dpToPx(6);
        // Places the tip above and left of the anchor. For example, an anchor top of 1000, a popup
        // height of 120 and dpToPx(4) returning 12 give y = 868.
        int y = location[1] - height - ScreenUtils.dpToPx(4);

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
    }
    /**
     * Receives the WeChat authorization code and starts the login request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLoginState(LoginEvent event) {
        // A missing code ends here with a toast, before any request is made, and the loading
        // dialog is not shown.
        if (TextUtils.isEmpty(event.getCode())) {
            ToastUtils.showLongToast(this ,"code为空，登陆失败！");
            return;
        }
        if (PermissionUtils.anyPermissionDenied(this, permissions)) {
            presenter.login(event.getCode(), "");
        } else {
            presenter.login(event.getCode(), UrlUtils.getDeviceId());
        }
        // This dialog is dismissed in onLoginSuccess and again, if still showing, in onDestroy.
        loadingDialog.show();
    }

    /**
     * loading 框
     */
    @Override
    public void hideLoading() {

    }
    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Stores the token and profile fields under fixed keys before the screen closes.
        SpUtils.getDefault().putString2("save_user_token", userInfo.getToken());

        SpUtils.getDefault().putLong2("mine_info_id", userInfo.getUserId());
        SpUtils.getDefault().putString2("mine_info_name", userInfo.getNickName());
        SpUtils.getDefault().putString2("mine_info_head", userInfo.getAvatarUrl());
        SpUtils.getDefault().putInt2("save_user_is_active", userInfo.getIsActive());
        // MainActivity opens only when the login came from the main page or the launch screen; for
        // any other ref this activity just finishes and returns to whatever opened it.
        if (!TextUtils.isEmpty(ref) &&
                (TextUtils.equals("主页面", ref) || TextUtils.equals("启动页", ref))) {
            MainActivity.start(this, "登录页");
        }
        finish();
    }
    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing any dialog or popup still showing keeps their windows from leaking once the
        // activity is destroyed.
        if (statementDialog != null && statementDialog.isShowing()) {
            statementDialog.dismiss();
        }
        if (openPermissionDialog != null && openPermissionDialog.isShowing()) {
            openPermissionDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        getIntent().getStringExtra("ref");
        String appId = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);

        loginLayout = (RelativeLayout) findViewById(R.id.ll_to_login);
        userAgreementView = (TextView) findViewById(R.id.tv_user_agreement);
        privacyView = (TextView) findViewById(R.id.tv_privacy);

        agreeCheckBox = (CheckBox) findViewById(R.id.cb_view);
        agreeLayout = (LinearLayout) findViewById(R.id.ll_view);
        ref = getIntent().getStringExtra("ref");
        // getLoginState calls show() on this dialog without a null check, so it must be created
        // here.
        loadingDialog = new LoadingDialog(this);
        initListeners();
    }
}
