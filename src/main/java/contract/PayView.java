/*
 * Payment page callbacks covering VIP info, the price list, errors, toasts and tip dialogs. Order
 * data comes in two forms: a string via onPayOrder and a WxPayBean via onWxPayOrder. Outcome is
 * reported as success, a failure with a message, or a closed automatic payment.
 */
package contract;

import app.bean.QueryPayList;
import app.bean.UserInfoBean;
import app.bean.WxPayBean;
import app.http.BaseView;

public interface PayView extends BaseView {

    void showVipInfo(UserInfoBean vipInfo);

    void onPriceListLoaded(QueryPayList queryPayList);

    void showErrorState(String msg);

    void onPayOrder(String orderInfo);

    void onWxPayOrder(WxPayBean wxPayBean);

    void showToast(String msg);

    void onPaySuccess();

    void onPayFailed(String msg);

    void showTipDialog(String msg);

    void onAutoPayClosed();
}
