/*
 * Drives the membership payment screen: loading user info and price items, creating a pay order,
 * polling its status and closing auto-renewal. Every request is a JSON body holding a fixed appId
 * and the user id stored under "mine_info_id". That body is sent through a retrofit call given to
 * subscribeApi, and an ApiObserver routes the result or failure to the PayView. createPayOrder
 * picks the endpoint and result handler from productType. queryPayStatus maps a plain success to a
 * paid order and a business error to an unpaid one.
 */
package app.presenter;

import app.bean.QueryPayList;
import app.bean.UserInfoBean;
import app.bean.WxPayBean;
import contract.PayView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import app.util.SpUtils;

public class PayPresenter extends Presenter<PayView> {
    public PayPresenter(PayView view) {
        super(view);
    }

    public void requestUserInfo() {
        JSONObject jsonDate = new JSONObject();
        // A missing stored id yields 0, and the request is sent with that value.
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(retrofit.getUserInfo(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The result is cast to UserInfoBean and shown as membership info, while failures
                // are silently dropped.
                PayPresenter.this.view.showVipInfo((UserInfoBean) baseModel.getResult());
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
     * items is sent as itemId and productType as payType. productType 1 creates an order whose
     * result is a String given to onPayOrder. Any other value, for example 2, goes to
     * createWxPayOrder and expects a WxPayBean.
     */
    public void createPayOrder(String items, int productType) {
        JSONObject jsonDate = new JSONObject();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("itemId", items);
            jsonDate.put("userId",mineId);
            jsonDate.put("payType",productType);
            jsonDate.put("appId", "YOUR_APP_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        // Raw types let both branches assign to one observable and one observer, so a single
        // subscribeApi call at the end serves either endpoint.
        io.reactivex.Observable api;
        ApiObserver observer;
        if (productType == 1) {
            api = retrofit.createOrderInfo(request);
            observer = new ApiObserver(view) {
                @Override
                public void onData(BaseModel baseModel) {
                    PayPresenter.this.view.onPayOrder((String) baseModel.getResult());
                }

                @Override
                public void onBusinessError(BaseModel baseModel, int status) {

                }

                @Override
                public void showMessage(String message) {
                    // Both branches report message failures through showToast; business
                    // errors are ignored.
                    PayPresenter.this.view.showToast(message);
                }
            };
        } else {
            api = retrofit.createWxPayOrder(request);
            observer = new ApiObserver(view) {
                @Override
                public void onData(BaseModel baseModel) {
                    PayPresenter.this.view.onWxPayOrder((WxPayBean) baseModel.getResult());
                }

                @Override
                public void onBusinessError(BaseModel baseModel, int status) {

                }

                @Override
                public void showMessage(String message) {
                    PayPresenter.this.view.showToast(message);
                }
            };
        }
        // Subscribing happens only after the branch has fixed both the endpoint and its matching
        // observer, so the cast in onData fits the endpoint chosen.
        subscribeApi(api, observer);
    }


    public void requestListData() {
        JSONObject jsonDate = new JSONObject();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(retrofit.getPayItems(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The result must be a QueryPayList; any other type throws ClassCastException
                // here.
                PayPresenter.this.view.onPriceListLoaded((QueryPayList) baseModel.getResult());
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {
                // Business errors and other failures both put the view into its error state, with
                // the server message or the observer's message.
                PayPresenter.this.view.showErrorState(baseModel.getMessage());
            }

            @Override
            public void showMessage(String message) {
               PayPresenter.this.view.showErrorState(message);
            }
        });
    }


    public void queryPayStatus() {
        JSONObject jsonDate = new JSONObject();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            // The status query carries no order id, only the user and app ids.
            jsonDate.put("userId",mineId);
            jsonDate.put("appId", "YOUR_APP_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(retrofit.queryPayStatus(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // Any successful response counts as paid, and the result body is not read.
                PayPresenter.this.view.onPaySuccess();
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {
                //未支付成功
                PayPresenter.this.view.onPayFailed(baseModel.getMessage());
            }

            @Override
            public void showMessage(String message) {
                //查询支付结果失败
                PayPresenter.this.view.showToast(message);
            }
        });
    }

    /**
     * Closes the saved user's auto-renewal; a failure message goes to the tip dialog.
     */
    public void closeAutoPay() {
        JSONObject jsonDate = new JSONObject();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(retrofit.closeAutoPay(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // Success needs no data; business errors produce no callback at all, so only
                // showMessage failures reach the dialog.
                PayPresenter.this.view.onAutoPayClosed();
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
                PayPresenter.this.view.showTipDialog(message);
            }
        });
    }
}
