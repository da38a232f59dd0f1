/*
 * Binds a view to a lazily created CompositeDisposable. Each subscribe call runs the request on
 * the io scheduler and delivers results on the Android main thread. It also tracks the
 * subscription, so detach or dispose cancels all pending ones together.
 */
package app.http;

import io.reactivex.Observable;

import api.ApiClient;
import api.ApiService;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class Presenter<V extends BaseView> {
    public V view;
    private CompositeDisposable disposables;

    protected ApiService retrofit = ApiClient.getInstance()
            .getApiService();

    public Presenter(V view) {
        this.view = view;
    }

    public void subscribeApi(Observable<?> objectCall, ApiObserver observer) {
        // Created on first subscription, so dispose before any subscribe is a no-op.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(objectCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void subscribeStringApi(Observable<?> objectCall, StringApiObserver observer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(objectCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void detach() {
        view = null;
        dispose();
    }

    public void dispose() {
        if (disposables != null) {
            // The composite stays disposed afterwards, so RxJava disposes anything added by later
            // subscribe calls immediately.
            disposables.dispose();
        }
    }


}
