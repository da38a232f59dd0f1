package app.presenter;

import android.text.format.DateUtils;

import app.bean.ControlConfigBean;
import app.constant.AppConstants;
import app.http.BaseModel;
import app.http.Presenter;
import app.http.StringApiObserver;
import app.log.LogUtil;
import app.util.EncryptUtils;
import app.util.SpUtils;
import app.view.StartupView;
import g1.a_2;
import g1.d_2;
import g1.e_2;
import u7.e0_2;
import u7.z_2;

public class StartupPresenter extends Presenter<StartupView> {

    public StartupPresenter(StartupView view) {
        super(view);
    }

    /**
     * Reports new-user status and appV "1.0.0", then passes the returned control config to the
     * view.
     */
    public void reportNewUser() {
        long newUserTime = SpUtils.getDefault().getLong("new_user_time", 0);
        // newUser is 1 only when the saved time falls today. Otherwise it is 2, including when no
        // time is saved and 0 is read.
        boolean isToday = DateUtils.isToday(newUserTime);
        int newUserStatus = isToday ? 1 : 2;
        e_2 requestParams = new e_2();
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("appV", "1.0.0");
            requestParams.put("channel", "android");
            requestParams.put("newUser", newUserStatus);
            requestParams.put("status", 0);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        // This logs the parameters before they are encrypted.
        LogUtil.log("encrypt", requestParams.b());
        z_2 mediaType = z_2.g("application/json; charset=utf-8");
        // The parameters are sent encrypted inside a "requestData" wrapper.
        String body = EncryptUtils.encrypt(requestParams.toString(), AppConstants.ENCRYPT_KEY);
        // The outer object carries only the ciphertext, and the same key is also passed to
        // getControlConfig.
        e_2 requestParams2 = new e_2();
        requestParams2.put("requestData", body);
        e0_2 body2 = e0_2.d(mediaType, requestParams2.b());
        subscribeStringApi(retrofit.getControlConfig(body2, AppConstants.ENCRYPT_KEY), new StringApiObserver(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel entity) {
                // The result is turned into a string with toString() and parsed as
                // ControlConfigBean.
                ControlConfigBean controlConfigBean = a_2.o(entity.getResult().toString(), ControlConfigBean.class);
                StartupPresenter.this.view.onConfigLoaded(controlConfigBean);
            }
        });
    }

}
