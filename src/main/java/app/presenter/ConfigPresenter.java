/*
 * Sends three account requests for the withdrawal screen: the user's info, a withdrawal for a
 * chosen config, and the list of withdrawal configs. Each method builds a JSON body from a fixed
 * appId and the user id stored under "mine_info_id", then passes the retrofit call and an
 * ApiObserver to subscribeApi. The observer hands the parsed result or an error text to the
 * ConfigView. Calls are independent of each other, and the presenter holds no state of its own
 * beyond the view given to the constructor.
 */
package app.presenter;

import java.util.List;

import app.bean.UserInfoBean;
import contract.ConfigView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import app.util.SpUtils;

public class ConfigPresenter extends Presenter<ConfigView> {

    public ConfigPresenter(ConfigView view) {
        super(view);
    }

    public void requestUserInfo() {
        JSONObject jsonDate = new JSONObject();
        // The stored id defaults to 0 when none is saved, so the request is still sent, carrying
        // userId 0.
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (JSONException e) {
            // A failed put is only logged, and the body below is still built from whatever fields
            // were added before it.
            e.printStackTrace();
        }
        // The JSON is serialized to a string and sent as a UTF-8 JSON request body.
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        // This is the same request as PayPresenter.requestUserInfo, and failures are likewise never
        // reported to the view.
        subscribeApi(retrofit.getUserInfo(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The result is cast to UserInfoBean, so any other result type throws
                // ClassCastException here.
                ConfigPresenter.this.view.showWithdrawInfo((UserInfoBean) baseModel.getResult());
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
            }
        });
    }

    /**
     * configId is sent as given. onWithdrawSuccess takes no data, so the result body is never read.
     */
    public void withdraw(String configId){
        JSONObject jsonDate = new JSONObject();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
            jsonDate.put("configId",configId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(retrofit.applyWithdraw(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The view is told only that the request succeeded.
                ConfigPresenter.this.view.onWithdrawSuccess();
            }

            // Business errors produce no callback, so showToast fires only through
            // showMessage.
            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
                // Transport or parsing failures reach the user as a toast carrying the given
                // message.
                ConfigPresenter.this.view.showToast(message);
            }
        });
    }


    public void requestListData(){
        JSONObject jsonDate = new JSONObject();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(retrofit.getWithdrawConfigs(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The cast is to a raw List, so the element type is never checked here and is left
                // to the view.
                ConfigPresenter.this.view.showRecords((List) baseModel.getResult());
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {
                // Both kinds of failure end in the same error state: business errors show the
                // server's message, and other failures show the text passed to showMessage.
                ConfigPresenter.this.view.showErrorState(baseModel.getMessage());
            }

            @Override
            public void showMessage(String message) {
                ConfigPresenter.this.view.showErrorState(message);
            }
        });
    }
}
