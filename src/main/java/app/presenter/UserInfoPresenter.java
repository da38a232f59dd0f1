/*
 * Requests user info for the id stored under "mine_info_id" and signals the view when it has
 * arrived. onData calls onUserInfoLoaded without passing the result. Both error callbacks are
 * empty, so after a failed request the view gets no call at all.
 */
package app.presenter;

import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import app.util.SpUtils;
import contract.UserInfoView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserInfoPresenter extends Presenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    public void loadUserInfo() {
        JSONObject requestParams = new JSONObject();
        // With no id saved, 0 is sent as userId.
        long mineInfoId = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", mineInfoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.getUserInfo(body), new ApiObserver<Object>(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel<Object> entity) {
                // The response body is not forwarded; the view only learns that loading finished.
                UserInfoPresenter.this.view.onUserInfoLoaded();
            }

            @Override
            public void onBusinessError(BaseModel<Object> errResult, int code) {
            }
        });

    }
}
