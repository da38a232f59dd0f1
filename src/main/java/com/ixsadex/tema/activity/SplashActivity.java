/*
 * Startup screen that refreshes remote config when it is old, gets privacy consent, then moves to
 * MainActivity. initData asks the presenter for config when the saved interval has passed;
 * saveConfig receives the result and stores it in SpUtils for the next check. Without stored
 * consent, an agreement dialog is shown; declining opens a second dialog whose cancel ends the
 * process. Once consent exists, or after agreeing, enterApp starts a 2000 ms timer that opens
 * MainActivity and finishes this screen. onDestroy cancels the timer and closes the agreement
 * dialog.
 */
package com.ixsadex.tema.activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import com.gyf.immersionbar.ImmersionBar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.base.BaseActivity;

import app.bean.ControlConfigBean;

import com.ixsadex.tema.App;
import com.ixsadex.tema.main.MainActivity;
import com.jhd.fmss.R;

import contract.StartupView;

import app.dialog.PermissionDialog;
import app.dialog.PermissionStatementDialog;

import java.util.concurrent.TimeUnit;

import app.presenter.StartupPresenter;

import app.util.SpUtils;

public class SplashActivity extends BaseActivity<StartupPresenter> implements StartupView {

    private LinearLayout clNormal;
    private PermissionStatementDialog agreementDialog;
    private io.reactivex.disposables.Disposable splashTimer;
    private FrameLayout topLayout;
    private LinearLayout bottomLayout;
    private TextView skipView;

    public SplashActivity() { new Handler(Looper.getMainLooper()); }

    @Override
    protected StartupPresenter createPresenter() {
        return new StartupPresenter(this);
    }

    @Override
    protected String getPageName() {
        return "SplashPage";
    }

    @Override
    protected void initViews() { }

    @Override
    protected int getLayoutId() { return R.layout.splash_activity; }

    @Override
    public void onAgree() {  }

    /**
     * 显示隐私对话框
     */
    private void showPrivacyDialog() {
        // Second chance after declining the agreement; onUse stores the same consent flags and
        // runs the same start-up as agreeing.
        new PermissionDialog(this, new PermissionDialog.PermissionListener() {
            @Override
            public void onUse() {
                SpUtils.getDefault().putString2("first_open_app","false");
                SpUtils.getDefault().putBoolean2("privacy_agree", true);
                App.getInstance().initIfPrivacyAgreed(0);
                enterApp();
            }

            @Override
            public void onCancel() {
                // Closes every activity in this task and then ends the process.
                finishAffinity();
                System.exit(0);
            }
        }).show();
    }

    /**
     *  是否已过配置时效
     */
    private boolean isConfigExpired() {
        // config_time defaults to 0, so with no saved time the gap covers the whole clock and the
        // config counts as expired.
        long configTime = SpUtils.getDefault().getLong("config_time", 0L);
        int interval = SpUtils.getDefault().getInt("config_request_interval", 30);
        long now = System.currentTimeMillis();
        long gap = now - configTime;
        // The interval is in minutes; the default 30 gives 1,800,000 ms, and the 1000L keeps the
        // product in long arithmetic.
        long ms = interval * 60 * 1000L;
        return gap > ms;
    }

    private void checkFirstOpen() {
        SpUtils.getDefault().getBoolean("first_open_app_new", true);
        boolean privacy_agree = SpUtils.getDefault().getBoolean("privacy_agree", false);
        // No stored consent: the current time is saved under two keys before the agreement dialog
        // is shown.
        if(!privacy_agree) {
            // 保存当前时间
            SpUtils.getDefault().putLong2("new_hand_sp_time", System.currentTimeMillis());
            SpUtils.getDefault().putLong2("new_user_time", System.currentTimeMillis());
            showAgreementDialog();
        } else {
            enterApp();
        }
    }

    /**
     * onPause resets it to false, and onResume jumps only when it is already true on entry, so a
     * pause followed by a resume does not jump by itself.
     */
    public boolean canJump = false;

    /**
     * The first call only sets the flag, and the second call opens the main screen.
     */
    private void checkSkipJump() {
        if (canJump) {
            jumpToMain();
        } else {
            canJump = true;
        }
    }

    public void enterApp() {
        // Records that the first open has been handled, then starts the delay before the main
        // screen.
        SpUtils.getDefault().putBoolean2("first_open_app_new", false);
        startSplashTimer();
    }

    public void jumpToMain() {
        // Finishing after the start keeps the splash screen out of the back stack.
        MainActivity.start(this, "启动页");
        finish();
    }

    /**
     * 开启跳过计时
     */
    private void startSplashTimer() {
        // Emits once after 2000 ms on the main thread, and onNext then jumps. The subscription is
        // kept in splashTimer so onDestroy can cancel a pending jump.
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .serialize()
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { splashTimer = d; }

                    @Override
                    public void onNext(Long aLong) { jumpToMain();}

                    @Override
                    public void onError(Throwable e) { e.printStackTrace(); }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * 显示隐私协议对话框
     */
    private void showAgreementDialog() {
        // Kept in a field so onDestroy can close it if it is still showing.
        agreementDialog = new PermissionStatementDialog(SplashActivity.this, new PermissionStatementDialog.PermissionStatementListener() {
            @Override
            public void onAgree() {
                SpUtils.getDefault().putString2("first_open_app","false");
                SpUtils.getDefault().putBoolean2("privacy_agree", true);
                App.getInstance().initIfPrivacyAgreed(0);
                enterApp();
            }

            @Override
            public void onDisagree() {
                // Declining does not exit directly; it opens the second dialog first.
                showPrivacyDialog();
            }
        });
        agreementDialog.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
                .init();

        clNormal = (LinearLayout) findViewById(R.id.clNormal);
        topLayout = (FrameLayout) findViewById(R.id.toplayout);
        FrameLayout adLayout = (FrameLayout) findViewById(R.id.adLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
        skipView = (TextView) findViewById(R.id.skip_view);
        // Config is requested only when the saved interval has passed; saveConfig then resets
        // config_time.
        if (isConfigExpired()) {
            presenter.reportNewUser();
        }

        // Runs after the config request so consent handling is not delayed by it.
        checkFirstOpen();

        clNormal.setVisibility(View.VISIBLE);

        skipView.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams params1 = topLayout.getLayoutParams();
        // Splits the screen height 83/17 between the two sections; for a 2000 px display that is
        // 1660 px and 340 px.
        params1.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.83f);
        topLayout.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = bottomLayout.getLayoutParams();
        params2.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.17f);
        bottomLayout.setLayoutParams(params2);
    }


    @Override
    public void saveConfig(ControlConfigBean data) {
        // Saves the interval in minutes for isConfigExpired, along with the time of this save.
        SpUtils.getDefault().putInt2("config_request_interval", data.getInterval());
        SpUtils.getDefault().putLong2("config_time", System.currentTimeMillis());
        for (ControlConfigBean.ConfigItem item:data.getConf()) {
            // The first three names match in any letter case; the last two must match exactly.
            if ("reward_service_link".equalsIgnoreCase(item.getName())) {
                SpUtils.getDefault().putString2("reward_service_link_e1", item.getE1());
                SpUtils.getDefault().putString2("reward_service_link_e2", item.getE2());
            }
            if ("fans_service_link".equalsIgnoreCase(item.getName())) {
                SpUtils.getDefault().putString2("fans_service_link_e1", item.getE1());
                SpUtils.getDefault().putString2("fans_service_link_e2", item.getE2());
            }
            if ("universal_service_link".equalsIgnoreCase(item.getName())) {
                SpUtils.getDefault().putString2("universal_service_link_e1", item.getE1());
                SpUtils.getDefault().putString2("universal_service_link_e2", item.getE2());
            }
            if ("join_platform_link".equals(item.getName())) {
                SpUtils.getDefault().putString2("join_platform_link_e1", item.getE1());
                SpUtils.getDefault().putString2("join_platform_link_e2", item.getE2());
            }
            if ("market_auditing".equals(item.getName())) {
                SpUtils.getDefault().putString2("market_auditing", item.getE1());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            // Disposing the pending timer stops jumpToMain from running after the activity is
            // gone.
            splashTimer.dispose();
        }
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the OnlyFinish flag, or false when it is missing, into the current intent so
        // later getIntent reads see the new value.
        getIntent().putExtra("OnlyFinish", intent.getBooleanExtra("OnlyFinish", false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag means the next onResume will not jump.
        canJump = false;
    }

    @Override
    protected void onResume() {
        if (canJump) {
            checkSkipJump();
        }

        canJump = true;

        super.onResume();
    }
}
