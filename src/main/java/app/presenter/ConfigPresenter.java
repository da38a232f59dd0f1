package app.presenter;

import java.util.List;

import app.bean.UserInfoBean;
import contract.ConfigView;
import g1.d_2;
import g1.e_2;
import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import u7.e0_2;
import u7.z_2;
import app.util.SpUtils;

/**
 * Presenter for user info and config requests. Every body holds appId and the stored user id,
 * which is 0 when none has been saved.
 */
public class ConfigPresenter extends Presenter<ConfigView> {

    public ConfigPresenter(ConfigView view) {
        super(view);
    }

    public void loadUserInfo() {
        e_2 jsonDate = new e_2();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        // This is the same request as PayPresenter.loadUserInfo, and failures are likewise never
        // reported to the view.
        subscribeApi(apiService.getUserInfo(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                view.onUserInfoLoaded((UserInfoBean) baseModel.getResult());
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
     * configId is sent as given. onConfigLoaded takes no data, so the result body is never read.
     */
    public void loadConfig(String configId){
        e_2 jsonDate = new e_2();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
            jsonDate.put("configId",configId);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(apiService.loadConfig(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                view.onConfigLoaded();
            }

            // Business errors produce no callback, so onConfigFailed fires only through
            // showMessage.
            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
                view.onConfigFailed(message);
            }
        });
    }


    public void loadConfigList(){
        e_2 jsonDate = new e_2();
        long mineId = SpUtils.getDefault().getLong("mine_info_id", 0L);
        try {
            jsonDate.put("appId", "YOUR_APP_ID");
            jsonDate.put("userId",mineId);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 request = e0_2.d(z_2.g("application/json; charset=utf-8"), jsonDate.toString());
        subscribeApi(apiService.getConfigList(request), new ApiObserver(view) {
            @Override
            public void onData(BaseModel baseModel) {
                // A raw List cast: the type of its elements is not checked here.
                view.onConfigListLoaded((List) baseModel.getResult());
            }

            @Override
            public void onBusinessError(BaseModel baseModel, int status) {

            }

            @Override
            public void showMessage(String message) {
                view.onConfigListFailed(message);
            }
        });
    }
}
