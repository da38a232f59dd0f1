/*
 * Shows the About screen. initData turns on dark status-bar text, then bindViews looks up the
 * views, writes the app's version code into the version label and attaches click handlers. The
 * agreement and privacy rows open BaseWebViewActivity with a type label and page URL as extras.
 * The back arrow closes the screen, and the update row only shows a toast.
 */
package com.ixsadex.tema.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.AboutPresenter;
import util.AppUtils;
import ui.toast.ToastUtils;

import com.ixsadex.tema.base.BaseWebViewActivity;
import com.jhd.fmss.R;

import com.gyf.immersionbar.ImmersionBar;

import contract.AboutView;

import ui.base.BaseActivity;

public class AboutusActivity extends BaseActivity<AboutPresenter> implements AboutView {

    private ImageView backView;
    private TextView versionText;
    private RelativeLayout serviceLayout;
    private RelativeLayout privacyLayout;
    private TextView channelText;
    private LinearLayout actionLayout;
    private RelativeLayout checkUpdateLayout;

    public AboutusActivity() {
        new Handler(Looper.getMainLooper());
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onServiceClick(View view) {
        // The "type" and "url" extras carry the page label and address; the privacy handler below
        // builds the same intent with its own pair.
        Intent agreementIntent = new Intent(this, BaseWebViewActivity.class);
        agreementIntent.putExtra("type", "服务协议");
        agreementIntent.putExtra("url", "https://static.example/h5/about/agreement.html");
        startActivity(agreementIntent);
    }

    private void onPrivacyClick(View view) {
        Intent privacyIntent = new Intent(this, BaseWebViewActivity.class);
        privacyIntent.putExtra("type", "隐私政策");
        privacyIntent.putExtra("url", "https://static.example/h5/about/privacy.html");
        startActivity(privacyIntent);
    }

    private static void onChannelClick(View view) {
        
    }

    private static void onOaidClick(View view) {
        
    }

    private void onCheckUpdateClick(View view) {
        // Shows the same up-to-date toast on every tap; this method performs no version lookup.
        ToastUtils.showShortToast(this, "当前版本已是最新！");
    }
    /**
     * Creates and returns the presenter for this activity.
     *
     * @return a new instance of {@link AboutPresenter}
     */
    @Override
    protected AboutPresenter createPresenter() {
        // The presenter receives this activity as its AboutView.
        return new AboutPresenter(this);
    }

    /**
     * Every lookup here needs the layout to already be the content view, because findViewById
     * returns null otherwise and the listener calls below would then throw.
     */
    protected void bindViews() {


        backView = (ImageView) findViewById(R.id.iv_back);
        TextView nameText = (TextView) findViewById(R.id.aboutus_app_name);
        versionText = (TextView) findViewById(R.id.aboutus_app_version);
        serviceLayout = (RelativeLayout) findViewById(R.id.rl_service);
        privacyLayout = (RelativeLayout) findViewById(R.id.rl_privacy);
        TextView tipsText = (TextView) findViewById(R.id.about_channel);
        TextView oaidText = (TextView) findViewById(R.id.about_oaid);
        actionLayout = (LinearLayout) findViewById(R.id.ll_about_action);
        channelText = (TextView) findViewById(R.id.click_to_channel);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
        TextView updateText = (TextView) findViewById(R.id.tv_check_update);

        backView.setOnClickListener(v -> onBackClick(v));
        // Shows the numeric version code, turned into text with String.valueOf, rather than a
        // version name.
        versionText.setText(String.valueOf(AppUtils.getVersionCode(this)));
        serviceLayout.setOnClickListener(v -> onServiceClick(v));
        privacyLayout.setOnClickListener(v -> onPrivacyClick(v));
        channelText.setOnClickListener(v -> onChannelClick(v));
        actionLayout.setOnClickListener(v -> onOaidClick(v));
        checkUpdateLayout.setOnClickListener(v -> onCheckUpdateClick(v));
    }

    @Override
    protected String getPageName() {
        return "AboutusPage";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aboutus_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Views are bound only here, so none of the click handlers exist until initData has run.
        bindViews();
    }
}
