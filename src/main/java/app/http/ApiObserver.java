/*
 * Receives response envelopes from RxJava and routes them by code. Code 0 goes to onData, and
 * codes 630 and -1 go to onBusinessError. Every other code, and every stream error mapped to a
 * local code, goes to handleError. handleError either shows a login-expired toast or calls the
 * subclass's showMessage. Subclasses supply showMessage, onData and onBusinessError; view is
 * stored for them but not read here.
 */
package app.http;

import app.parse.DataParseException;

import com.ixsadex.tema.App;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import app.network.NetworkException;

import org.json.JSONException;
import org.json.JSONObject;

import ui.toast.ToastUtils;

import app.log.LogUtil;

import io.reactivex.observers.DisposableObserver;

import app.server.ServerErrorException;

import app.auth.TokenExpiredException;

/**
 * 请求回调，统一处理响应码与错误
 */
public abstract class ApiObserver<T> extends DisposableObserver<BaseModel<T>> {
    protected BaseView view;
    private String errorMessage;
    public ApiObserver(BaseView view) {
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
        // Failures map to local codes 995–999 so handleError can pick a fixed text; e.g. an
        // UnknownHostException becomes 999 and shows the connection-error message.
        if (e instanceof NetworkException) {
            code = 997;
        } else if (e instanceof ServerErrorException) {
            try {
                String str = ((ServerErrorException) e).getErrorBody();
                JSONObject jsonObject = new JSONObject(str);
                // optString gives an empty string when Msg is absent; a body that is not JSON
                // falls to the catch and uses the generic server text.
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
            // Parse errors call handleError here and return, skipping the shared call at the end,
            // then log the stack trace.
            handleError(996, "");
            e.printStackTrace();
            return;
        } else if (e instanceof TokenExpiredException || e instanceof IllegalStateException) {
            code = 610;
            msg = "凭证已过期，请重新登录~";
        } else {
            // Unmapped errors bypass handleError and show the exception's own text.
            showMessage(e != null ? e.toString() : "未知错误，请联系客服");
            return;
        }
        //处理错误
        handleError(code, msg);
    }


    @Override
    public void onNext(BaseModel<T> response) {
        // Exceptions thrown by onData or onBusinessError are caught here and shown as text, so
        // they do not reach onError.
        try {
            if (response.getCode() == 0) {
                LogUtil.log("onSuccess=====", String.valueOf(response.getResult()));
                onData(response);
            } else if(response.getCode() == 630 || response.getCode() == -1){
                onBusinessError(response, response.getCode());
            }else {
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
        // Server codes 301–304, 501, 600–603 and the local 610 share the login-expired toast; any
        // unlisted code, such as 995, shows msg unchanged.
        switch (code) {
            // 以下响应码视为登录凭证失效
            case 301:
            case 303:
            case 302:
            case 304:
            case 501:
            case 610:
            case 600:
            case 601:
            case 602:
            case 603:
                showLoginExpired();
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

    private void showLoginExpired() {
        // Uses the application context, so it works even after view is cleared.
        ToastUtils.showLongToast(App.getContext(), "凭证已过期，请重新登录~");
    }


    /**
     * 成功返回逻辑
     */
    public abstract void onData(BaseModel<T> response);
    
    public abstract void onBusinessError(BaseModel<T> response, int errorCode);
}
