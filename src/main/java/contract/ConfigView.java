/*
 * Callbacks a withdrawal page receives: user info, withdrawal config entries, error and toast
 * messages, and a finished withdrawal.
 */
package contract;

import java.util.List;

import app.bean.UserInfoBean;
import app.bean.WithdrawConfigListBean;
import app.http.BaseView;

public interface ConfigView extends BaseView {

    void showWithdrawInfo(UserInfoBean userInfoBean);

    /**
     * Receives the list of withdrawal config entries.
     */
    void showRecords(List<WithdrawConfigListBean> dayListBeans);

    void showErrorState(String msg);

    void showToast(String msg);

    void onWithdrawSuccess();
}
