/*
 * Loads the earnings page's data for MoneyView: sign-in days, tasks and the user's info, and
 * performs the daily sign-in. Every method builds the same JSON body of appId and the userId saved
 * under mine_info_id. It posts that body through the inherited retrofit service with subscribeApi
 * and handles the answer in an ApiObserver bound to the view. The calls are independent and can
 * run in any order. Results arrive through the view's callbacks or, for user info, through
 * UserInfoManager.
 */
package app.presenter;

import java.util.List;

import app.bean.UserInfoBean;
import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import app.util.SpUtils;
import contract.MoneyView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import user.UserInfoManager;

public class MoneyPresenter extends Presenter<MoneyView> {

    public MoneyPresenter(MoneyView view) {
        super(view);
    }


    /**
     * Requests the sign-in days for the saved user, with id 0 if none is saved. Failures pass the message
     * text to the view.
     */
    public void loadSignInDays() {
        JSONObject requestParams = new JSONObject();
        // 0 is the fallback when no user id has been saved, so the request is still sent, with id
        // 0.
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text of both fields, sent as UTF-8 with a JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toString());
        // showMessage and onBusinessError both end in showError: the first with the observer's
        // message text, the second with the message in the server's BaseModel.
        subscribeApi(retrofit.getSignInList(body), new ApiObserver<List>(view) {
            @Override
            public void showMessage(String errMsg) {
                MoneyPresenter.this.view.showError(errMsg);
            }

            @Override
            public void onData(BaseModel<List> entity) {
                // The raw List result is passed on without checking its element type.
                MoneyPresenter.this.view.showSignInDays(entity.getResult());
            }

            @Override
            public void onBusinessError(BaseModel<List> errResult, int code) {
                MoneyPresenter.this.view.showError(errResult.getMessage());
            }
        });

    }

    /**
     * Same parameters as loadSignInDays, but sent to getTaskList. Failures never reach the view.
     */
    public void loadTasks() {
        JSONObject requestParams = new JSONObject();
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.getTaskList(body), new ApiObserver<List>(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel<List> entity) {
                MoneyPresenter.this.view.showTasks(entity.getResult());
            }

            @Override
            public void onBusinessError(BaseModel<List> errResult, int code) {
            }
        });

    }

    /**
     * Same parameters as loadSignInDays; the user info goes to UserInfoManager, which tells every
     * listener. Failures never reach the view.
     */
    public void loadUserInfo() {
        JSONObject requestParams = new JSONObject();
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.getUserInfo(body), new ApiObserver<UserInfoBean>(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel<UserInfoBean> entity) {
                // Nothing here touches the view; a page that wants this result must listen on
                // UserInfoManager.
                UserInfoManager.getInstance().setUserInfo(entity.getResult());
            }

            @Override
            public void onBusinessError(BaseModel<UserInfoBean> errResult, int code) {
            }
        });
    }

    /**
     * Signs the saved user in for today; the view gets the gold awarded.
     */
    public void signIn() {
        JSONObject requestParams = new JSONObject();
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.signIn(body), new ApiObserver<Integer>(view) {
            @Override
            public void showMessage(String errMsg) {
                MoneyPresenter.this.view.showError(errMsg);
            }

            @Override
            public void onData(BaseModel<Integer> entity) {
                // The Integer result is passed to onSignInSuccess as it comes.
                MoneyPresenter.this.view.onSignInSuccess(entity.getResult());
            }

            // Left empty, so a sign-in the server refuses with a business code never reaches
            // showError, unlike in loadSignInDays.
            @Override
            public void onBusinessError(BaseModel<Integer> errResult, int code) {
            }
        });
    }

}
