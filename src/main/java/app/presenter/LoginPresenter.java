/*
 * Sends a login request built from the caller's code and IMEI plus locally gathered details:
 * Android ID, system version, app version name, MAC address and the "oaid" value from the default
 * preferences. The parameters go out as a UTF-8 JSON body through retrofit.login. The string
 * result is parsed into UserInfo and passed to the view's onLoginSuccess.
 */
package app.presenter;

import app.bean.UserInfo;
import app.http.BaseModel;
import app.http.Presenter;
import app.http.StringApiObserver;
import app.util.SpUtils;
import app.util.UrlUtils;
import contract.LoginView;
import com.ixsadex.tema.App;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class LoginPresenter extends Presenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String code, String imei) {
        String androidId = UrlUtils.getAndroidId();
        String systemVersion = UrlUtils.getSystemVersion();
        String versionInfo = UrlUtils.getVersionName(App.getContext());
        String localMac = UrlUtils.getMacAddress();
        String oaid = SpUtils.getDefault().getStringOrEmpty("oaid");
        JSONObject requestParams = new JSONObject();
        // If a put fails, the stack trace is printed and the request is still sent with whichever
        // fields were already set.
        try {
            requestParams.put("androidid", androidId);
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("channal", "android");
            requestParams.put("code", code);
            requestParams.put("idfa", "");
            requestParams.put("imei", imei);
            requestParams.put("mac", localMac);
            requestParams.put("oaid", oaid);
            requestParams.put("osPlatform", 1);
            requestParams.put("system", systemVersion);
            requestParams.put("version", versionInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body uses requestParams.toString(), whereas MinePresenter uses toJSONString().
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toString());
        subscribeStringApi(retrofit.login(body), new StringApiObserver(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel entity) {
                // The result is read as StartupPresenter reads its config: its text parsed as UserInfo.
                LoginPresenter.this.view.onLoginSuccess(JSON.parseObject(entity.getResult().toString(), UserInfo.class, Feature.SupportNonPublicField));
            }
        });
    }


}
