package app.presenter;

import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import app.util.SpUtils;
import app.view.UserInfoView;
import g1.d_2;
import g1.e_2;
import u7.e0_2;
import u7.z_2;

public class UserInfoPresenter extends Presenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Requests the saved user's info. The view gets only a notification, not the returned data.
     */
    public void loadUserInfo() {
        e_2 requestParams = new e_2();
        // 0 is sent as userId when no id has been saved.
        long mineInfoId = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", mineInfoId);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 body = e0_2.d(z_2.g("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.getUserInfo(body), new ApiObserver<Object>(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel<Object> entity) {
                UserInfoPresenter.this.view.onUserInfoLoaded();
            }

            @Override
            public void onBusinessError(BaseModel<Object> errResult, int code) {
            }
        });

    }
}
