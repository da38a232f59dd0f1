/*
 * Login page callbacks: the loading indicator and the logged-in UserInfo.
 */
package contract;

import app.bean.UserInfo;
import app.http.BaseView;

public interface LoginView extends BaseView {

    void hideLoading();

    void onLoginSuccess(UserInfo userInfo);
}
