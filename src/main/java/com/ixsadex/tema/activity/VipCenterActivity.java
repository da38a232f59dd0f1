/*
 * Drives a VIP purchase page. onResume asks the PayPresenter for user info and the price list, and
 * the PayView callbacks fill the header, the horizontal price row and the payment-method rows.
 * Picking a price runs updatePayTypeSelection, which decides which providers are shown and which
 * one payType points at: 1 for Alipay, 2 for WeChat. The open button goes through submitPay and
 * requestPay to presenter.createPayOrder, and the returned order goes to the Alipay SDK on a
 * worker thread or to the WeChat SDK. Provider results come back through alipayHandler or the
 * sticky PayResultEvent and end in presenter.queryPayStatus, while vipInfo's sign status controls
 * the auto-renewal dialogs.
 */
package com.ixsadex.tema.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.ItemModel;
import app.bean.QueryPayList;
import app.bean.UserInfoBean;
import app.bean.WxPayBean;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.sdk.app.PayTask;
import com.ixsadex.tema.base.BaseWebViewActivity;
import com.ixsadex.tema.view.RoundImageView;
import com.jhd.fmss.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dialog.AutoRenewPayDialog;
import app.dialog.ManageAutoRenewPayDialog;
import app.dialog.PayContinueDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.PayPresenter;

import app.util.ClickThrottle;
import app.util.SpUtils;
import app.util.TimeUtils;
import app.ui.list.SubscriptionAdapter;
import ui.base.BaseActivity;
import event.PayResultEvent;
import ui.toast.ToastUtils;
import com.airbnb.lottie.LottieComposition;
import contract.PayView;

public class VipCenterActivity extends BaseActivity<PayPresenter> implements PayView {
    public static final String TAG = VipCenterActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ImageView vipBadge;
    private TextView nicknameText;
    private TextView vipTimeText;
    private TextView openVipButton;
    private TextView descText;
    private TextView agreementLink;
    private TextView autoManageText;
    private TextView autoPayText;
    private RecyclerView priceList;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private CheckBox alipayCheck;
    private CheckBox wechatCheck;
    private CheckBox agreementCheck;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private LottieAnimationView loadingAnimation;
    private SubscriptionAdapter subscriptionAdapter;
    private PayContinueDialog continueDialog;
    private AutoRenewPayDialog autoRenewDialog;
    private ManageAutoRenewPayDialog tipDialog;
    /**
     * Passed to SubscriptionAdapter as its data list; onPriceListLoaded refills it in place rather
     * than replacing the reference.
     */
    private List<ItemModel> priceItems = new ArrayList<>();
    /**
     * The price item that requestPay orders and that updatePayTypeSelection reads; it is null
     * until a list loads or the user taps a price, and submitPay does nothing while it is null.
     */
    private ItemModel selectedItem;
    /**
     * Last non-null user info from showVipInfo; a sign status of 1 means auto-renewal is on, which
     * decides what the manage dialog offers and whether closing is allowed.
     */
    private UserInfoBean vipInfo;
    /**
     * Read only by checkUploadBehavior, where 0 leads to onUploadDone and any other value marks
     * is_upload as true.
     */
    private int uploadFlag;
    /**
     * Index of the highlighted price, kept across reloads so onPriceListLoaded can reselect the
     * same position.
     */
    private int selectedIndex = 0;
    /**
     * Provider code sent to createPayOrder: 1 for Alipay, 2 for WeChat. It starts as Alipay and is
     * recomputed whenever updatePayTypeSelection runs.
     */
    private int payType = 1;

    /**
     * Reloads user info and prices, and at once shows the list container while hiding the loading,
     * empty and error views, so the old list stays visible until new data arrives. onAutoPayClosed
     * also calls it so the page reflects the change.
     */
    private void showContentState() {
        presenter.requestUserInfo();
        presenter.requestListData();

        setStateVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Capture the Views for the current page
        toolbar = findViewById(R.id.tb_view);
        RoundImageView avatarImage = findViewById(R.id.iv_head);
        nicknameText = findViewById(R.id.tv_nick);
        vipBadge = findViewById(R.id.iv_vip);
        vipTimeText = findViewById(R.id.tv_vip_time);
        priceList = findViewById(R.id.rv_view);
        alipayLayout = findViewById(R.id.ll_zfb);
        alipayCheck = findViewById(R.id.cb_zfb);
        wechatLayout = findViewById(R.id.ll_wx);
        wechatCheck = findViewById(R.id.cb_wx);
        openVipButton = findViewById(R.id.tv_open_vip);
        descText = findViewById(R.id.tv_desc);
        agreementCheck = findViewById(R.id.cb_view);
        agreementLink = findViewById(R.id.tv_agreement);
        autoManageText = findViewById(R.id.tv_auto_manage);
        // setFlags replaces every existing paint flag, so anti-aliasing is set again alongside the
        // underline.
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        loadingView = findViewById(R.id.in_loading);
        emptyView = findViewById(R.id.in_empty);
        errorView = findViewById(R.id.in_error);
        loadingAnimation = findViewById(R.id.lav_loading);
        autoPayText = findViewById(R.id.tv_auto_pay);
        autoPayText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Reads the asset loading.json synchronously on the main thread before attaching the
        // composition to the view.
        LottieComposition loadingComposition = LottieComposition.Factory.fromFileSync(this, "loading.json");
        loadingAnimation.setComposition(loadingComposition);

        // Initialize the horizontal price list
        LinearLayoutManager priceLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        subscriptionAdapter = new SubscriptionAdapter(this, priceItems);
        priceList.setLayoutManager(priceLayoutManager);
        priceList.setAdapter(subscriptionAdapter);

        // Initialize dialogs
        continueDialog = new PayContinueDialog(this);
        autoRenewDialog = new AutoRenewPayDialog(this);
        tipDialog = new ManageAutoRenewPayDialog(this);

        // Register click listeners
        bindListeners();
    }

    /**
     * Wires each control to a private handler; it must run after the views, the adapter and all
     * three dialogs exist, which initData ensures by calling it last.
     */
    private void bindListeners() {
        // Header back button click
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        // Open VIP button click
        openVipButton.setOnClickListener(v -> onOpenVipClicked(v));
        // Agreement link click
        agreementLink.setOnClickListener(v -> openAgreement(v));
        // Price item click
        subscriptionAdapter.setOnSubscriptionClickListener((position, itemModel) -> onPriceSelected(position, itemModel));
        // Alipay payment option click
        alipayLayout.setOnClickListener(v -> selectAlipay(v));
        // WeChat payment option click
        wechatLayout.setOnClickListener(v -> selectWechat(v));
        // Payment prompt dialog button click
        continueDialog.setListener(new PayContinueDialog.PayContinueListener() {
            @Override
            public void onPayClicked() {
                // Clearing this preference makes later taps on the open button skip the dialog and
                // go straight to requestPay.
                SpUtils.getDefault().putBoolean2("isshow_paycontinue_dialog", false);
                continueDialog.dismiss();
                requestPay();
            }

            @Override
            public void onCloseClicked() {
                continueDialog.dismiss();
            }
        });
        // Manage auto-renewal click
        autoManageText.setOnClickListener(v -> onAutoManageClicked(v));
        // Auto-pay text click
        autoPayText.setOnClickListener(v -> showAutoRenewDialog(v));
        // Auto-renewal dialog button click
        autoRenewDialog.setListener(() -> dismissAutoRenewDialog());
        // Manage auto-renewal dialog button clicks
        tipDialog.setRightListener(() -> dismissTipDialog());
        // The manage dialog's left button is the close-auto-renewal action.
        tipDialog.setLeftListener(() -> dismissAutoPayTip());
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onOpenVipClicked(View view) {
        submitPay();
    }

    /**
     * Acts only when auto-renewal is on; otherwise the tap is ignored and the dialog stays open.
     * The dialog is dismissed right after the close request is sent.
     */
    private void dismissAutoPayTip() {
        if (vipInfo == null || vipInfo.getSignStatus() != 1)
            return;

        presenter.closeAutoPay();
        // Hide tip dialog layer
        tipDialog.dismiss();
    }

    /**
     * Opens the value-added service agreement in BaseWebViewActivity, passing the title as "type"
     * and the page address as "url".
     */
    private void openAgreement(View view) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("type", "增值服务协议");
        intent.putExtra("url", "https://static.example/h5/pay_agreement.html");
        startActivity(intent);
    }

    /**
     * Stores both the index and the item, moves the adapter highlight, then recomputes which
     * payment methods the new item allows, so payType may change.
     */
    private void onPriceSelected(int position, ItemModel itemModel) {
        selectedIndex = position;
        subscriptionAdapter.setSelectedPosition(position);
        selectedItem = itemModel;
        updatePayTypeSelection();
    }

    private void selectAlipay(View view) {
        // A manual choice holds only until the next updatePayTypeSelection, which runs on every
        // price tap and list load and resets to Alipay whenever Alipay is offered.
        payType = 1;
        alipayCheck.setChecked(true);
        wechatCheck.setChecked(false);
    }

    private void selectWechat(View view) {
        payType = 2;
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(true);
    }

    private void onAutoManageClicked(View view) {
        // With auto-renewal on, the third text is the close action; otherwise that text is empty
        // and the dialog only informs.
        if (vipInfo != null && vipInfo.getSignStatus() == 1) {
            tipDialog.setTexts("已开启自动续费", "管理自动续费", "关闭自动续费", "知道了");
        } else {
            tipDialog.setTexts("当前暂无自动续费", "管理自动续费", "", "好的");
        }
        // Show tip dialog layer
        tipDialog.show();
    }

    private void showAutoRenewDialog(View view) {
        autoRenewDialog.show();
    }

    private void dismissAutoRenewDialog() {
        autoRenewDialog.dismiss();
    }

    private void dismissTipDialog() {
        // Hide tip dialog layer
        tipDialog.dismiss();
    }

    /**
     * Runs only after an Alipay result with status 9000. The stored behavior defaults to
     * "subscribe", which does nothing. Only "pay" with is_upload still false acts: it calls
     * onUploadDone when uploadFlag is 0, and otherwise marks is_upload as true.
     */
    private void checkUploadBehavior() {
        String behaviorString = SpUtils.getDefault().getString("key_behavior", "subscribe");
        if ("pay".equals(behaviorString)) {
            if (!SpUtils.getDefault().getBoolean("is_upload", false)) {
                if (uploadFlag == 0) {
                    onUploadDone();
                } else {
                    SpUtils.getDefault().putBoolean2("is_upload", true);
                }
            }
        } else if ("subscribe".equals(behaviorString)) {
        }
    }

    private void onUploadDone(){

    }

    /**
     * Throttled so repeated taps within ClickThrottle's window do not create several orders. Both
     * callers reach here only with a non-null selectedItem: the continue dialog is shown only for
     * one, and submitPay checks it.
     */
    private void requestPay() {
        if (ClickThrottle.isRapidClick()) {
            ToastUtils.showShortToast(this, "短时间内不可多次提交~");
            return;
        }
        // Initiate the payment order request for the selected item and pay type
        presenter.createPayOrder(selectedItem.getId(), payType);
    }

    /**
     * Precondition: selectedItem is non-null. Both rows are hidden first, then each code in the
     * item's payTypeList reveals its row, and Alipay wins whenever it is listed. For example, [2,
     * 1] first shows WeChat and selects it (payType 2), then shows Alipay and switches to payType
     * 1, while [2] alone leaves payType 2. An empty list hides both rows and keeps the previous
     * payType.
     */
    private void updatePayTypeSelection() {
        alipayLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);
        // Renewal description of the selected item
        if (!TextUtils.isEmpty(selectedItem.getNextPayContinueDesc())) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(selectedItem.getNextPayContinueDesc());
        } else {
            // TextUtils.isEmpty is true for null as well as empty text. INVISIBLE keeps the text's
            // space, so the layout below does not shift.
            descText.setVisibility(View.INVISIBLE);
        }
        // Display the list of paying types
        for (int i = 0; i < selectedItem.getPayTypeList().size(); i++) {
            if (selectedItem.getPayTypeList().get(i) == 1) {
                alipayLayout.setVisibility(View.VISIBLE);
                alipayCheck.setChecked(true);
                wechatCheck.setChecked(false);
                payType = 1;
            } else if (selectedItem.getPayTypeList().get(i) == 2) {
                wechatLayout.setVisibility(View.VISIBLE);
                // If Alipay is available, give priority to Alipay; otherwise, use WeChat
                if (alipayLayout.getVisibility() != View.VISIBLE) {
                    wechatCheck.setChecked(true);
                    payType = 2;
                } else {
                    wechatCheck.setChecked(false);
                    alipayCheck.setChecked(true);
                    payType = 1;
                }
            }
        }
    }

    /**
     * Arguments in order: list, loading, empty, error.
     */
    private void setStateVisibility(int listVisibility, int loadingVisibility, int emptyVisibility, int errorVisibility) {
        priceList.setVisibility(listVisibility);
        loadingView.setVisibility(loadingVisibility);
        emptyView.setVisibility(emptyVisibility);
        errorView.setVisibility(errorVisibility);
    }

    /**
     * The agreement box must be checked first. The continue dialog shows the item's renewal
     * description while the "isshow_paycontinue_dialog" preference is true, which is its default;
     * once the user confirms, later taps go directly to requestPay. Nothing happens when no price
     * is selected.
     */
    private void submitPay() {
        if (agreementCheck.isChecked()) {
            if (SpUtils.getDefault().getBoolean("isshow_paycontinue_dialog", true)) {
                if (selectedItem != null) {
                    continueDialog.setDesc(selectedItem.getNextPayContinueDesc());
                    continueDialog.show();
                }
            } else if (selectedItem != null) {
                requestPay();
            }
        } else {
            ToastUtils.showShortToast(this, "请先同意增值服务协议！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the page, such as after the agreement or a provider screen, so
        // the VIP state and prices are refreshed.
        showContentState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing dialogs that are still showing keeps them from outliving the activity window.
        if (continueDialog != null && continueDialog.isShowing()) {
            continueDialog.dismiss();
        }

        if (autoRenewDialog != null && autoRenewDialog.isShowing()) {
            autoRenewDialog.dismiss();
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void onPriceListLoaded(QueryPayList queryPayList) {
        // A null response or a null or empty item list shows the empty view, and the previous items
        // stay in priceItems.
        if (queryPayList == null || queryPayList.getItemModelList() == null || queryPayList.getItemModelList().isEmpty()) {
            setStateVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
        } else {
            setStateVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE);
            // Uses the stored selectedIndex so the user's choice survives the reload, or the first
            // item when the new list is shorter.
            if (selectedIndex >= queryPayList.getItemModelList().size()) {
                selectedIndex = 0;
            }
            // The item is picked from the new response before priceItems is replaced, and the
            // highlight is set after the refill.
            selectedItem = queryPayList.getItemModelList().get(selectedIndex);
            priceItems.clear();
            priceItems.addAll(queryPayList.getItemModelList());
            subscriptionAdapter.setSelectedPosition(selectedIndex);
            updatePayTypeSelection();
        }
    }

    @Override
    public void showVipInfo(UserInfoBean vipInfo) {
        if (vipInfo == null)
            return;
        this.vipInfo = vipInfo;

        // Display basic information for user
        nicknameText.setText(String.valueOf(vipInfo.getUserId()));
        // Display vip status
        if (vipInfo.isVip()) {
            vipBadge.setImageDrawable(getResources().getDrawable(R.drawable.label_signed));
            vipTimeText.setVisibility(View.VISIBLE);
            vipTimeText.setText(TimeUtils.formatDate(vipInfo.getExpireTime()));
            openVipButton.setText("续费会员");
        } else {
            vipTimeText.setVisibility(View.GONE);
            vipBadge.setImageDrawable(getResources().getDrawable(R.drawable.label_unsigned));
            openVipButton.setText("立即开通");
        }
    }

    @Override
    public void showTipDialog(String msg) {
        // Uses the manage dialog as a plain message box: only the title and the confirm text are
        // set.
        tipDialog.setTexts(msg, "", "", "好的");
        tipDialog.show();
    }

    @Override
    public void onAutoPayClosed() {
        tipDialog.setTexts("关闭自动续费成功", "", "", "好的");
        // Show tip dialog layer
        tipDialog.show();
        // Reloads user info so vipInfo and its sign status match the closed state.
        showContentState();
    }

    @Override
    public void showErrorState(String msg) {
        // The message is ignored; only the error view is shown.
        setStateVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Being sticky, a PayResultEvent posted as sticky is also delivered when this subscriber
     * registers, on the main thread. Code 0 means the provider took the payment, which the backend
     * then confirms through queryPayStatus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPayStatus(PayResultEvent event) {
        if (event.getCode() == 0) {
            presenter.queryPayStatus();
        } else {
            ToastUtils.showShortToast(this, "支付失败，请稍后再试！");
        }
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.showShortToast(this, "恭喜成功开通超级会员，专享所有服务~");
        finish();
    }

    @Override
    public void onPayFailed(String msg) {
        // Builds a failed event locally with error code -1 and calls getPayStatus directly instead
        // of posting it on the event bus.
        PayResultEvent event = new PayResultEvent();
        event.setErrCode(-1);
        getPayStatus(event);
    }

    @Override
    public void onPayOrder(String orderInfo) {
        // An empty order string is treated as a failed payment.
        if (!TextUtils.isEmpty(orderInfo)) {
            startAlipay(orderInfo);
        } else {
            ToastUtils.showShortToast(this, "支付失败，请稍后再试！");
        }
    }

    @Override
    public void onWxPayOrder(WxPayBean wxPayBean) {
        if (wxPayBean != null) {
            startWxPay(wxPayBean);
        }
    }

    /**
     * This field is created on the main thread, so handleMessage runs on the main looper and may
     * touch views. Message 1 carries the Map returned by PayTask.payV2.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultStatus = resultMap.get("resultStatus");
                    String result = resultMap.get("result");
                    try {
                        // Get the JSONObject from the returned result object
                        JSONObject jsonObject = new JSONObject(result);
                        // Access the "alipay_trade_app_pay_response" object from the JSON result
                        JSONObject responseObject = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                        // Retrieve the value of "timestamp" from the response object
                        String timestamp = responseObject.getString("timestamp");
                        // The provider's timestamp is stored under "zfb_pay_time". A JSON or parse
                        // failure only shows a toast and does not stop the status check below.
                        long timeMillis = TimeUtils.parseDateTime(timestamp);
                        SpUtils.getDefault().putLong2("zfb_pay_time", timeMillis);
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(VipCenterActivity.this, "支付失败！");
                    }

                    // Status 9000 means the payment succeeded
                    if (resultStatus.equals("9000")) {
                        // The behavior check runs before the backend confirms the payment, while
                        // the activity is still alive.
                        checkUploadBehavior();
                        presenter.queryPayStatus();
                    }
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its second argument
     * asks the SDK to show its loading UI. The result map returns to the main thread through
     * alipayHandler as message 1.
     */
    public void startAlipay(String info) {
        Runnable payRunnable = () -> {
            Map<String, String> result = new PayTask(VipCenterActivity.this).payV2(info, true);
            alipayHandler.sendMessage(alipayHandler.obtainMessage(1, result));
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers the app with the WeChat API and sends a PayReq built from the server's prepay
     * fields; "Sign=WXPay" is the fixed package value for WeChat app payments. sendReq only opens
     * WeChat, and this method handles no result.
     */
    public void startWxPay(WxPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wxPayBean.getPartnerId();
        req.prepayId = wxPayBean.getPrepayId();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayBean.getNonceStr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        api.sendReq(req);
    }

}
