/*
 * Receives encrypted response strings and decrypts them with a fixed app key. It parses the text
 * into a BaseModel whose result type comes from the subclass's type argument. Code 0 goes to
 * onData and every other code to handleError. Stream errors map to local codes as in ApiObserver,
 * but with no token-expiry branch. Codes 301–304 and 610 are handled silently.
 */
package app.http;

import app.parse.DataParseException;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import app.network.NetworkException;

import org.json.JSONException;
import org.json.JSONObject;

import app.constant.AppConstants;

import app.util.CryptoUtils;

import app.log.LogUtil;

import io.reactivex.observers.DisposableObserver;

import app.server.ServerErrorException;

import app.json.JsonUtils;
import com.google.gson.reflect.TypeToken;

/**
 * 请求回调：解密响应字符串后统一处理响应码与错误
 */
public abstract class StringApiObserver<T> extends DisposableObserver<String> {
    protected BaseView view;
    private String errorMessage;
    public StringApiObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
    }

    @Override
    public void onComplete() {
    }

    public abstract void showMessage(String msg);

    /**
     * 错误回调
     */
    @Override
    public void onError(Throwable e) {
        int code;
        String msg = "";
        // Failures map to local codes 995–999; e.g. a ConnectException becomes 999 and shows the
        // connection-error text.
        if (e instanceof NetworkException) {
            code = 997;
        } else if (e instanceof ServerErrorException) {
            try {
                String str = ((ServerErrorException) e).getErrorBody();
                JSONObject jsonObject = new JSONObject(str);
                // A missing Msg key yields an empty string; a body that is not JSON falls back to
                // the generic server-error text.
                errorMessage = jsonObject.optString("Msg");
            } catch (Exception ex) {
                errorMessage = "服务器数据错误，请联系客服";
                ex.printStackTrace();
            }
            code = 995;
            msg = errorMessage;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            code = 999;
        } else if (e instanceof InterruptedIOException) {
            code = 998;
        } else if (e instanceof DataParseException || e instanceof JSONException || e instanceof ParseException) {  //均视为解析错误
            // Parse errors call handleError directly and return before the shared call below.
            handleError(996, "");
            e.printStackTrace();
            return;
        } else {
            // Anything unmapped shows its toString text and bypasses handleError.
            showMessage(e != null ? e.toString() : "未知错误，请联系客服");
            return;
        }
        //处理错误
        handleError(code, msg);
    }

    @Override
    public void onNext(String s) {
        // Decryption and parsing run before the try below, so their exceptions are not caught by
        // it.
        String decrypt = CryptoUtils.decrypt(s, AppConstants.DECRYPT_KEY);
        LogUtil.log("decrypt", "" + decrypt);
        // The result takes the type a subclass declares, e.g. StringApiObserver<UserInfo>; a raw
        // subclass gets a plain Object.
        Type declared = getClass().getGenericSuperclass();
        // Only the direct superclass is inspected: for a deeper subclass, the first type argument
        // of its own parent is used, or Object if that parent is not parameterized.
        Type resultType = declared instanceof ParameterizedType ? ((ParameterizedType) declared).getActualTypeArguments()[0] : Object.class;
        // The cast is needed because getParameterized returns TypeToken<?>.
        BaseModel<T> response = JsonUtils.fromJson(decrypt, (TypeToken<BaseModel<T>>) TypeToken.getParameterized(BaseModel.class, resultType));
        try {
            // Codes 630 and -1 have no separate branch here and go to handleError like any other
            // non-zero code.
            if (response.getCode() == 0) {
                onData(response);
            } else {
                handleError(response.getCode(), response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.toString());
        }
    }

    /**
     * 错误统一处理
     */
    private void handleError(int code, String msg) {
        // Login-related codes show nothing, while unlisted codes, including 995, show msg
        // unchanged.
        switch (code) {
            // 以下响应码不提示
            case 301:
            case 303:
            case 302:
            case 304:
            case 610:
                break;
            case 997:
                msg = "网络超时，请连接网络重试";
                showMessage(msg);
                break;
            case 998:
                msg = "连接超时，请连接网络重试";
                showMessage(msg);
                break;
            case 999:
                msg = "连接错误，请连接网络重试";
                showMessage(msg);
                break;
            case 996:
                msg = "数据解析失败，请联系客服";
                showMessage(msg);
                break;
            default:
                showMessage(msg);//统一处理错误
                break;
        }
    }

    /**
     * 成功返回逻辑
     */
    public abstract void onData(BaseModel<T> response);

}
