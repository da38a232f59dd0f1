/*
 * Base for MVP fragments. It stores the hosting AppCompatActivity on attach and drops it on
 * detach, inflates getLayoutId without attaching it to the container, and hands the root to
 * onViewInflated. It tracks two flags, hidden and viewCreated, and both setUserVisibleHint and
 * onHiddenChanged set hidden. Whenever the view has been created while the fragment is hidden,
 * resetFlagsIfCreatedAndHidden clears both flags. onHiddenChanged also passes the new state on to
 * onVisibilityChanged for subclasses.
 */
package ui.base;

import app.bean.UserInfoBean;
import mvp.MvpView;
import app.http.Presenter;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import core.CoreFragment;

import event.MessageEvent;

import eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

import user.UserInfoListener;
import user.UserInfoManager;

/**
 * Base fragment. The presenter and user info listener are set up in onCreateView and torn down in
 * onDestroyView; the event bus registration lasts from onCreate to onDestroy.
 */
public abstract class BaseFragment<P extends Presenter> extends CoreFragment implements MvpView, UserInfoListener {


    /**
     * 控件跟布局
     */
    private View rootView;

    /**
     * 实例化presenter层对象
     */
    protected P presenter;

    /**
     * 上下文
     */
    protected AppCompatActivity host;



    /**
     * 获取页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 实例化presenter层
     */
    protected abstract P createPresenter();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host stays null when the context is not an AppCompatActivity, so subclasses must allow
        // for that.
        if (context instanceof AppCompatActivity) {
            host = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs each time the view is created, so a view rebuilt from the back stack gets a fresh
        // presenter after onDestroyView detached the old one.
        presenter = createPresenter();
        UserInfoManager.getInstance().addListener(this);
        configureNetworkFilter();


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(),container,false);
        onViewInflated(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null){
            presenter.detach();
        }

        UserInfoManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (host != null) {
            host = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private boolean isLazyLoadEnabled(){

        return true;
    }





    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);



        // Becoming invisible sets hidden and may reset both flags; becoming visible only clears
        // hidden.
        if (!isVisibleToUser) {

            hidden = true;
            resetFlagsIfCreatedAndHidden();
        } else {
            hidden = false;
        }
    }

    protected boolean hidden = false;


    private boolean viewCreated = false;




    @Subscribe
    public void dummy(MessageEvent messageEvent) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            this.hidden = hidden;
            resetFlagsIfCreatedAndHidden();
        } else {
            this.hidden = false;
        }

        // Receives true when the fragment has just been hidden and false when it has been shown.
        onVisibilityChanged(hidden);

    }


    @Override
    public void onActivityCreated() {
        super.onActivityCreated();


        isLazyLoadEnabled();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;

        resetFlagsIfCreatedAndHidden();
    }

    // Resets both flags once the view exists and the hidden state has been reported
    private void resetFlagsIfCreatedAndHidden() {


        // Example: if the view was created and the fragment is then hidden, both flags become
        // false. If hidden is reported first, the reset happens in onViewCreated instead.
        if (!viewCreated || !hidden) {
            return;
        }


        this.viewCreated = false;
        hidden = false;

    }


    protected void configureNetworkFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void onVisibilityChanged(boolean hidden) {
    }

    public void onViewInflated(View rootView) {

    }


    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

    }

}
