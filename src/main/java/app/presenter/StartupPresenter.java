/*
 * Reports whether the user is new and fetches the control configuration. The parameters are logged
 * before encryption, then encrypted with AppConstants.ENCRYPT_KEY. They are posted to
 * getControlConfig, which also receives the key. The string result is parsed into
 * ControlConfigBean and handed to the view's saveConfig.
 */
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
import contract.StartupView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class StartupPresenter extends Presenter<StartupView> {

    public StartupPresenter(StartupView view) {
        super(view);
    }

    public void reportNewUser() {
        // A saved time of 0 falls on 1970, not today, so newUser becomes 2; a time saved earlier
        // today gives 1.
        long newUserTime = SpUtils.getDefault().getLong("new_user_time", 0);
        boolean isToday = DateUtils.isToday(newUserTime);
        int newUserStatus = isToday ? 1 : 2;
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("appV", "1.0.0");
            requestParams.put("channel", "android");
            requestParams.put("newUser", newUserStatus);
            requestParams.put("status", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body sent later holds only the encrypted form, so this log is the one place the
        // plain parameters appear.
        LogUtil.log("encrypt", requestParams.toJSONString());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The parameters are sent encrypted inside a "requestData" wrapper.
        String encryptedParams = EncryptUtils.encrypt(requestParams.toString(), AppConstants.ENCRYPT_KEY);
        JSONObject encryptedRequest = new JSONObject();
        encryptedRequest.put("requestData", encryptedParams);
        RequestBody body = RequestBody.create(mediaType, encryptedRequest.toJSONString());
        subscribeStringApi(retrofit.getControlConfig(body, AppConstants.ENCRYPT_KEY), new StringApiObserver(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel entity) {
                // Parsed with non-public fields enabled, the same way LoginPresenter reads
                // UserInfo.
                ControlConfigBean controlConfigBean = JSON.parseObject(entity.getResult().toString(), ControlConfigBean.class, Feature.SupportNonPublicField);
                StartupPresenter.this.view.saveConfig(controlConfigBean);
            }
        });
    }

}
