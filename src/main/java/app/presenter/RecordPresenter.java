/*
 * Requests one page of order records for the user id stored under "mine_info_id" and passes the
 * OrderListBean to the view along with the isRefresh flag. Unlike the other presenters here, it
 * builds the body with org.json and sends no page size. On failure it shows text: the observer's
 * message for a failed call, or the response's own message for a business error.
 */
package app.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import app.bean.OrderListBean;
import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import app.util.SpUtils;
import contract.OrderRecordView;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class RecordPresenter extends Presenter<OrderRecordView> {

    public RecordPresenter(OrderRecordView view) {
        super(view);
    }

    public void loadRecords(int page, final boolean isRefresh) {
        long userId = SpUtils.getDefault().getLong("mine_info_id", 0);
        JSONObject jsonObject = new JSONObject();
        // org.json's put declares JSONException; if it is thrown, the trace is printed and the
        // request goes out with the fields set so far.
        try {
            jsonObject.put("appId", "YOUR_APP_ID");
            jsonObject.put("userId", userId);
            jsonObject.put("current", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        subscribeApi(retrofit.getOrderList(body), new ApiObserver<OrderListBean>(view) {
            @Override
            public void showMessage(String errMsg) {
                RecordPresenter.this.view.showError(errMsg);
            }

            @Override
            public void onData(BaseModel<OrderListBean> entity) {
                RecordPresenter.this.view.showList(entity.getResult(), isRefresh);
            }

            @Override
            public void onBusinessError(BaseModel<OrderListBean> errResult, int code) {
                RecordPresenter.this.view.showError(errResult.getMessage());
            }
        });
    }

}
