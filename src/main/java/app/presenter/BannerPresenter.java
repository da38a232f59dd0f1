package app.presenter;

import java.util.List;

import app.http.ApiObserver;
import app.http.BaseModel;
import app.http.Presenter;
import app.util.SpUtils;
import app.view.BannerView;
import g1.d_2;
import g1.e_2;
import u7.e0_2;
import u7.z_2;

public class BannerPresenter extends Presenter<BannerView> {

    public BannerPresenter(BannerView view) {
        super(view);
    }


    /**
     * Requests banners for the saved user, with id 0 if none is saved. Failures pass the message
     * text to the view.
     */
    public void loadBanners() {
        e_2 requestParams = new e_2();
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", id);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 body = e0_2.d(z_2.g("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.getBanners(body), new ApiObserver<List>(view) {
            @Override
            public void showMessage(String errMsg) {
                BannerPresenter.this.view.onBannersFailed(errMsg);
            }

            @Override
            public void onData(BaseModel<List> entity) {
                // The raw List result is passed on without checking its element type.
                BannerPresenter.this.view.onBannersLoaded(entity.getResult());
            }

            @Override
            public void onBusinessError(BaseModel<List> errResult, int code) {
            }
        });

    }

    /**
     * Same parameters as loadBanners, but sent to getNotices. Failures never reach the view.
     */
    public void loadNotices() {
        e_2 requestParams = new e_2();
        long id = SpUtils.getDefault().getLong("mine_info_id", 0);
        try {
            requestParams.put("appId", "YOUR_APP_ID");
            requestParams.put("userId", id);
        } catch (d_2 e) {
            e.printStackTrace();
        }
        e0_2 body = e0_2.d(z_2.g("application/json; charset=utf-8"), requestParams.toString());
        subscribeApi(retrofit.getNotices(body), new ApiObserver<List>(view) {
            @Override
            public void showMessage(String errMsg) {
            }

            @Override
            public void onData(BaseModel<List> entity) {
                BannerPresenter.this.view.onNoticesLoaded(entity.getResult());
            }

            @Override
            public void onBusinessError(BaseModel<List> errResult, int code) {
            }
        });

    }


}
