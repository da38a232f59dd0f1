/*
 * A view contract adding one callback, for user info having loaded.
 */
package contract;

import app.http.BaseView;

public interface UserInfoView extends BaseView {

    void onUserInfoLoaded();
}
