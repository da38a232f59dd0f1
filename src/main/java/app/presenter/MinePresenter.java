/*
 * Loads paged income and withdrawal records for the user id kept in preferences under
 * "mine_info_id". Both methods build the same JSON body of appId, current page, page size and
 * userId, and post it to their own retrofit endpoint. The list result goes to the view together
 * with the isRefresh flag, unchanged. Network errors and business errors both end in the view's
 * onLoadFailed.
 */
package app.presenter;

import android.app.Activity;

import java.util.List;

import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import app.util.SpUtils;
import contract.MineView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class MinePresenter extends Presenter<MineView> {

    public MinePresenter(MineView view) {
        super(view);
    }
    /**
     * isRefresh is final so the anonymous observer can still read it when the response arrives
     * later.
     */
    public void loadIncomeRecords(Activity activity, int pageNo, int pageSize, final boolean isRefresh) {
        // With no id saved, the fallback 0 is sent as userId.
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("current", pageNo);
            requestParams.put("pageSize", pageSize);
            requestParams.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toJSONString());
        // The raw List type means the view receives the elements unchecked, in whatever form the
        // response parser produced.
        subscribeApi(retrofit.getIncomeRecords(body), new ApiObserver<List>(view) {
            @Override
            public void showMessage(String errMsg) {
                MinePresenter.this.view.onLoadFailed();
            }

            @Override
            public void onData(BaseModel<List> model) {
                MinePresenter.this.view.onListLoaded(model.getResult(), isRefresh);
            }

            @Override
            public void onBusinessError(BaseModel<List> errResult, int code) {
                MinePresenter.this.view.onLoadFailed();
            }
        });


    }

    /**
     * Same parameters as loadIncomeRecords, but sent to getWithdrawRecords with results delivered through
     * onMoreListLoaded().
     */
    public void loadWithdrawRecords(Activity activity, int pageNo, int pageSize, final boolean isRefresh) {
        // Like loadIncomeRecords, a missing id is sent as 0.
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("current", pageNo);
            requestParams.put("pageSize", pageSize);
            requestParams.put("userId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestParams.toJSONString());
        subscribeApi(retrofit.getWithdrawRecords(body), new ApiObserver<List>(view) {
            @Override
            public void showMessage(String errMsg) {
                MinePresenter.this.view.onLoadFailed();

            }

            @Override
            public void onData(BaseModel<List> model) {
                MinePresenter.this.view.onMoreListLoaded(model.getResult(), isRefresh);
            }

            @Override
            public void onBusinessError(BaseModel<List> errResult, int code) {
                MinePresenter.this.view.onLoadFailed();
            }
        });

    }


}
