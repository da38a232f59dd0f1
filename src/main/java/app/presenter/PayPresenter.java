package app.presenter;

import app.bean.QueryPayList;
import app.bean.UserInfoBean;
import app.bean.WxPayBean;
import contract.PayView;
import g1.d_2;
import g1.e_2;
import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import u7.e0_2;
import u7.z_2;
import app.util.SpUtils;

/**
 * Every request body here carries appId and the user id stored under "mine_info_id". Only
 * queryPayStatus tells the view about business errors.
 */
public class PayPresenter extends Presenter<PayView> {
    public PayPresenter(PayView view) {
        super(view);
    }

    public void loadUserInfo() {
        e_2 jsonDate = new e_2();
        // When no id has been stored, the request is still sent, with userId 0.
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        // The text of jsonDate becomes the body, typed as "application/json; charset=utf-8".
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(apiService.getUserInfo(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The result must be a UserInfoBean; any other type throws inside onData.
                view.onUserInfoLoaded((UserInfoBean) baseModel.getResult());
            }

            // Business errors and messages are dropped, so the view gets no callback when loading
            // user info fails.
            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
            }
        });
    }


    /**
     * productType 1 goes to createOrderInfo, whose result is a String; any other value goes to
     * createWxPayOrder, whose result is a WxPayBean. The same value is also sent as payType.
     */
    public void createOrder(String items, int productType) {
        e_2 jsonDate = new e_2();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("itemId", items);
            jsonDate.put("userId",mineId);
            jsonDate.put("payType",productType);
            jsonDate.put("appId", "YOUR_APP_ID");
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        // The endpoint and its observer are picked together, so each result cast matches its own
        // endpoint.
        a6.e_2 api;
        ApiObserver observer;
        if (productType == 1) {
            api = apiService.createOrderInfo(request);
            observer = new ApiObserver(view) {
                @Override
                public void onData(BaseModel baseModel) {
                    view.onOrderInfoCreated((String) baseModel.getResult());
                }

                @Override
                public void onBusinessError(BaseModel baseModel, int status) {

                }

                @Override
                public void showMessage(String message) {
                    // Both branches report message failures through onCreateOrderFailed; business
                    // errors are ignored.
                    view.onCreateOrderFailed(message);
                }
            };
        } else {
            api = apiService.createWxPayOrder(request);
            observer = new ApiObserver(view) {
                @Override
                public void onData(BaseModel baseModel) {
                    view.onWxPayOrderCreated((WxPayBean) baseModel.getResult());
                }

                @Override
                public void onBusinessError(BaseModel baseModel, int status) {

                }

                @Override
                public void showMessage(String message) {
                    view.onCreateOrderFailed(message);
                }
            };
        }
        subscribeApi(api, observer);
    }


    public void loadPayItems() {
        e_2 jsonDate = new e_2();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(apiService.getPayItems(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // The result must be a QueryPayList, or the cast throws.
                view.onPayItemsLoaded((QueryPayList) baseModel.getResult());
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
               view.onPayItemsFailed(message);
            }
        });
    }


    /**
     * onData is taken as proof of payment, so the view is told the payment succeeded without the
     * result being read.
     */
    public void queryPayStatus() {
        e_2 jsonDate = new e_2();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("userId",mineId);
            jsonDate.put("appId", "YOUR_APP_ID");
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(apiService.queryPayStatus(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                view.onPaySuccess();
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {
                //未支付成功
                view.onPayFailed(baseModel.getMessage());
            }

            @Override
            public void showMessage(String message) {
                //查询支付结果失败
            }
        });
    }
}
