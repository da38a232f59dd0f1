package app.http;

import app.call.Call;

import api.ApiClient;
import api.ApiService;

import app.disposable.DisposableContainer;

import app.scheduler.WorkerSchedulers;

import app.mainthread.MainSchedulers;

public class Presenter<V extends BaseView> {
    public V view;
    private DisposableContainer disposables;

    protected ApiService retrofit = ApiClient.getInstance()
            .getApiService();

    public Presenter(V view) {
        this.view = view;
    }

    public void subscribeApi(Call<?> objectCall, ApiObserver observer) {
        // The container is created on the first subscription.
        if (disposables == null) {
            disposables = new DisposableContainer();
        }
        // Work runs on the background scheduler, and observer callbacks run on the main thread.
        disposables.add(objectCall.subscribeOn(WorkerSchedulers.background()).observeOn(MainSchedulers.mainThread()).subscribeWith(observer));
    }

    public void subscribeStringApi(Call<?> objectCall, StringApiObserver observer) {
        if (disposables == null) {
            disposables = new DisposableContainer();
        }
        disposables.add(objectCall.subscribeOn(WorkerSchedulers.background()).observeOn(MainSchedulers.mainThread()).subscribeWith(observer));
    }

    /**
     * detach also clears the view, while dispose alone keeps it.
     */
    public void detach() {
        view = null;
        dispose();
    }

    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }


}
