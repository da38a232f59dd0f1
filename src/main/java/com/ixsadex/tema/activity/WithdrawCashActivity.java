/*
 * Runs a cash-withdrawal page. onResume shows a loading view and asks the ConfigPresenter for the
 * user's balances and the withdrawal amounts, which arrive through showWithdrawInfo and
 * showRecords in either order. Three things decide whether the withdraw button is enabled: the
 * grid selection, the stored time of today's first open and the balance from getShortVideoAmount.
 * Within 15 minutes of that time, a CountDownTimer shows the remaining wait on the button and
 * checks the balance again when it ends. The withdraw button sends the selected amount's id to
 * presenter.withdraw.
 */
package com.ixsadex.tema.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.UserInfoBean;
import app.bean.WithdrawConfigListBean;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsadex.tema.view.marqueeview.TextBannerView;
import com.jhd.fmss.R;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import com.airbnb.lottie.LottieComposition;

import app.presenter.ConfigPresenter;

import adapter.WithdrawConfigAdapter;
import user.UserInfoManager;
import app.util.SpUtils;
import app.util.TimeUtils;
import ui.base.BaseActivity;
import ui.toast.ToastUtils;
import contract.ConfigView;

public class WithdrawCashActivity extends BaseActivity<ConfigPresenter> implements ConfigView {
    public static final String TAG = WithdrawCashActivity.class.getSimpleName();
    private TextBannerView bannerView;
    private ImageView backButton;
    private TextView detailButton;
    private TextView goldNumText;
    private TextView moneyText;
    private TextView wechatBindText;
    private TextView withdrawMoneyText;
    private RecyclerView recordList;
    private TextView withdrawButton;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private LottieAnimationView loadingAnimation;
    private WithdrawConfigAdapter recordAdapter;
    private CountDownTimer countDownTimer;
    /**
     * Latest user info; it is null until showWithdrawInfo runs, and every balance check treats
     * null as not enough.
     */
    private UserInfoBean withdrawInfo;
    private List<WithdrawConfigListBean> records = new ArrayList<>();
    /**
     * The amount whose id is sent to presenter.withdraw; set by showRecords and by
     * onRecordSelected.
     */
    private WithdrawConfigListBean selectedRecord;
    /**
     * Grid position kept across the reloads that onResume starts.
     */
    private int selectedIndex = 0;

    /**
     * Shows the loading view while the presenter requests run; showRecords or showErrorState
     * replaces it.
     */
    private void showListState() {
        presenter.requestUserInfo();
        presenter.requestListData();

        setStateVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected ConfigPresenter createPresenter() {
        return new ConfigPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Capture the Views for the current page
        bannerView = findViewById(R.id.tbv_view);
        backButton = findViewById(R.id.iv_back);
        detailButton = findViewById(R.id.tv_detail);
        goldNumText = findViewById(R.id.tv_gold_num);
        moneyText = findViewById(R.id.tv_money);
        wechatBindText = findViewById(R.id.tv_wx_bind);
        withdrawMoneyText = findViewById(R.id.tv_withdraw_money);
        recordList = findViewById(R.id.rv_view);
        TextView tipText = findViewById(R.id.tv_desc);
        withdrawButton = findViewById(R.id.tv_btn);
        loadingView = findViewById(R.id.in_loading);
        emptyView = findViewById(R.id.in_empty);
        errorView = findViewById(R.id.in_error);
        loadingAnimation = findViewById(R.id.lav_loading);
        LottieComposition loadingComposition = LottieComposition.Factory.fromFileSync(this, "loading.json");
        loadingAnimation.setComposition(loadingComposition);

        // Remember the first app open time of today
        if (!DateUtils.isToday(SpUtils.getDefault().getLong("today_open_app_time", 0L))) {
            SpUtils.getDefault().putLong2("today_open_app_time", System.currentTimeMillis());
        }

        // Disable the Withdraw button
        updateWithdrawButton(false, "");

        // Initialize the withdraw option grid
        recordAdapter = new WithdrawConfigAdapter(this, records);
        recordList.setLayoutManager(new GridLayoutManager(this, 3));
        recordList.setAdapter(recordAdapter);
        // Default selected to the first item
        recordAdapter.setSelectedPosition(0);

        // Register click listeners
        bindListeners();
    }

    private void bindListeners() {
        // Back button click listener
        backButton.setOnClickListener(v -> onBackClicked(v));
        // Detail button click listener
        detailButton.setOnClickListener(v -> openDetail(v));
        // Withdraw option click listener
        recordAdapter.setOnItemClickListener((record, position) -> onRecordSelected(record, position));
        // WeChat binding click listener
        wechatBindText.setOnClickListener(v -> doNothing(v));
        // Withdraw button click listener
        withdrawButton.setOnClickListener(v -> onWithdrawClicked(v));
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openDetail(View view) {
        startActivity(new Intent(this, DetailActivity.class));
    }

    /**
     * Applies the same wait and balance rule as showRecords. selectedRecord changes when the amount
     * is affordable after the wait, or during the wait, so it follows the highlighted amount.
     */
    private void onRecordSelected(WithdrawConfigListBean record, int position) {
        recordAdapter.setSelectedPosition(position);

        selectedIndex = position;
        long todayOpenAppTime = SpUtils.getDefault().getLong("today_open_app_time", 0L);

        // Withdrawal is only possible 15 minutes after the first app open of today
        if (System.currentTimeMillis() - todayOpenAppTime > 1000 * 60 * 15) {
            boolean isAmountSufficient = true;
            if (withdrawInfo == null || record.getAmount() > withdrawInfo.getShortVideoAmount()) {
                isAmountSufficient = false;
            }

            if (isAmountSufficient) {
                updateWithdrawButton(true, "");
                selectedRecord = record;
            } else {
                updateWithdrawButton(false, "");
            }
        } else {
            selectedRecord = record;
            // startCountDown cancels any running countdown, so repeated taps during the wait leave
            // only one timer.
            startCountDown(todayOpenAppTime + 1000 * 60 * 15 - System.currentTimeMillis());
        }
    }

    /**
     * A tap on the WeChat bind text has no action.
     */
    private static void doNothing(View view) {
    }

    private void onWithdrawClicked(View view) {
        // Repeats the balance check against the latest withdrawInfo before asking the presenter; a
        // failed check only shows a toast.
        if (withdrawInfo == null || selectedRecord.getAmount() > withdrawInfo.getShortVideoAmount()) {
            ToastUtils.showShortToast(this, "提现失败，请稍后再试！");
        } else {
            presenter.withdraw(selectedRecord.getId());
        }
    }

    private void updateWxBindState(boolean isBindWx) {
        if (isBindWx) {
            wechatBindText.setText("已绑定微信");
            wechatBindText.setEnabled(false);
            wechatBindText.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            wechatBindText.setText("点此处绑定微信");
            wechatBindText.setEnabled(true);
            wechatBindText.setTextColor(getResources().getColor(R.color.color_ff1846));
        }
    }

    /**
     * Enabled shows the red background and default label. Disabled shows grey, with the countdown
     * text when one is given and the default label otherwise.
     */
    private void updateWithdrawButton(boolean isEnabled, String countDownText) {
        if (isEnabled) {
            withdrawButton.setEnabled(true);
            withdrawButton.setBackground(getResources().getDrawable(R.drawable.shape_ff003c_22));
            withdrawButton.setText("立即提现");
            withdrawButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            withdrawButton.setEnabled(false);
            withdrawButton.setBackground(getResources().getDrawable(R.drawable.shape_e6e6e6_22));
            if (!TextUtils.isEmpty(countDownText)) {
                withdrawButton.setText(countDownText);
            } else {
                withdrawButton.setText("立即提现");
            }
            withdrawButton.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        }
    }

    private void startCountDown(long countDownMillis) {
        // Stop a countdown that is still running before starting a new one
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once a second, with the first tick right after start, and each tick writes the
        // formatted remaining time plus the suffix onto the disabled button.
        countDownTimer = new CountDownTimer(countDownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateWithdrawButton(false, TimeUtils.formatMinuteSecond(millisUntilFinished) + "后可提现");
            }

            @Override
            public void onFinish() {
                // Re-enables the button when the wait ends, if the balance covers the amount.
                updateWithdrawButton(withdrawInfo != null && selectedRecord.getAmount() <= withdrawInfo.getShortVideoAmount(), "");
            }
        };

        // Start
        countDownTimer.start();
    }

    private void setStateVisibility(int listVisibility, int loadingVisibility, int emptyVisibility, int errorVisibility) {
        recordList.setVisibility(listVisibility);
        loadingView.setVisibility(loadingVisibility);
        emptyView.setVisibility(emptyVisibility);
        errorView.setVisibility(errorVisibility);
    }

    @Override
    protected void onResume() {
        super.onResume();

        showListState();

        // The banner scrolls only while the page is visible; onStop stops it.
        bannerView.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        bannerView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        bannerView.stop();

        // Stop the countdown
        if (countDownTimer != null) {
            // Cancelling keeps timer callbacks from updating views after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void showErrorState(String msg) {
        setStateVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showWithdrawInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null)
            return;
        this.withdrawInfo = userInfoBean;

        // Basic data display
        goldNumText.setText(String.valueOf(userInfoBean.getAward()));
        moneyText.setText(userInfoBean.getShortVideoAmount() + "元");
        withdrawMoneyText.setText(userInfoBean.getWithdrawTotalAmount() + "元");
        // Also publishes the info to UserInfoManager. The withdraw button state is not recomputed
        // here.
        UserInfoManager.getInstance().setUserInfo(userInfoBean);

        // WeChat binding status
        updateWxBindState(userInfoBean.isBindWeiXin());
    }

    @Override
    public void showRecords(List<WithdrawConfigListBean> dayListBeans) {
        // A null or empty list shows the empty view and keeps the previous records and selection.
        if (dayListBeans == null || dayListBeans.size() < 1) {
            setStateVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
            return;
        }

        records.clear();
        records.addAll(dayListBeans);
        // records is the list handed to the adapter, so refilling it and notifying is enough.
        recordAdapter.notifyDataSetChanged();

        setStateVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);

        // Reuses the last tapped index, or the first amount when the list has shrunk. If the
        // records arrive before the user info, withdrawInfo is null and the button stays disabled.
        if (selectedIndex >= dayListBeans.size()) {
            selectedIndex = 0;
            recordAdapter.setSelectedPosition(0);
        }
        selectedRecord = dayListBeans.get(selectedIndex);
        long todayOpenAppTime = SpUtils.getDefault().getLong("today_open_app_time", 0L);

        // Withdrawal is only possible 15 minutes after the first app open of today
        if (System.currentTimeMillis() - todayOpenAppTime > 1000 * 60 * 15) {
            boolean isAmountSufficient = true;
            if (withdrawInfo == null || dayListBeans.get(selectedIndex).getAmount() > withdrawInfo.getShortVideoAmount()) {
                isAmountSufficient = false;
            }

            if (isAmountSufficient) {
                updateWithdrawButton(true, "");
            } else {
                updateWithdrawButton(false, "");
            }
        } else {
            // The remaining wait is the first open time plus 900000 ms, minus now.
            startCountDown(todayOpenAppTime + 1000 * 60 * 15 - System.currentTimeMillis());
        }
    }

    @Override
    public void onWithdrawSuccess() {
        // Only a toast; the balances shown refresh on the next onResume.
        ToastUtils.showShortToast(this, "提现成功");
    }
}
