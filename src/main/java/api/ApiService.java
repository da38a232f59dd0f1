/*
 * Declares the backend endpoints as Retrofit POST calls, each returning an RxJava Observable that
 * only sends its request when subscribed. Every call takes a JSON RequestBody built by the caller,
 * and Retrofit resolves each path against the base_url that ApiClient sets. The two String calls
 * get the body text unchanged through ScalarsConverterFactory. The rest are BaseModel wrappers
 * filled by Gson, and the presenter's ApiObserver type must match their result type.
 */
package api;

import java.util.List;

import app.bean.OrderListBean;
import app.bean.QueryPayList;
import app.bean.SignInStatus;
import app.bean.TaskItem;
import app.bean.UserInfoBean;
import app.bean.WithdrawConfigListBean;
import app.bean.WithdrawRecord;
import app.bean.WxPayBean;
import app.http.BaseModel;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The backend calls. Each takes the JSON body its presenter builds; the String answers are the
 * AES-encrypted BaseModel that StringApiObserver decrypts.
 */
public interface ApiService {

    /**
     * The key travels in an encryptKey header alongside the body.
     */
    @POST("app/config/control")
    Observable<String> getControlConfig(@Body RequestBody body, @Header("encryptKey") String key);

    @POST("app/user/login")
    Observable<String> login(@Body RequestBody body);

    @POST("app/user/info")
    Observable<BaseModel<UserInfoBean>> getUserInfo(@Body RequestBody body);

    @POST("app/sign/list")
    Observable<BaseModel<List<SignInStatus>>> getSignInList(@Body RequestBody body);

    @POST("app/sign/in")
    Observable<BaseModel<Integer>> signIn(@Body RequestBody body);

    @POST("app/task/list")
    Observable<BaseModel<List<TaskItem>>> getTaskList(@Body RequestBody body);

    @POST("app/withdraw/config")
    Observable<BaseModel<List<WithdrawConfigListBean>>> getWithdrawConfigs(@Body RequestBody body);

    @POST("app/withdraw/apply")
    Observable<BaseModel<Object>> applyWithdraw(@Body RequestBody body);

    @POST("app/record/income")
    Observable<BaseModel<List<WithdrawRecord>>> getIncomeRecords(@Body RequestBody body);

    @POST("app/record/withdraw")
    Observable<BaseModel<List<WithdrawRecord>>> getWithdrawRecords(@Body RequestBody body);

    @POST("app/pay/items")
    Observable<BaseModel<QueryPayList>> getPayItems(@Body RequestBody body);

    @POST("app/pay/alipay/order")
    Observable<BaseModel<String>> createOrderInfo(@Body RequestBody body);

    @POST("app/pay/wx/order")
    Observable<BaseModel<WxPayBean>> createWxPayOrder(@Body RequestBody body);

    @POST("app/pay/status")
    Observable<BaseModel<Object>> queryPayStatus(@Body RequestBody body);

    @POST("app/pay/auto/close")
    Observable<BaseModel<Object>> closeAutoPay(@Body RequestBody body);

    @POST("app/order/list")
    Observable<BaseModel<OrderListBean>> getOrderList(@Body RequestBody body);
}
