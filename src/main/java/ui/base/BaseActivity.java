/*
 * Base for MVP-style screens. onCreate sets the layout, applies the status bar theme, registers
 * with the event bus, registers a network-change receiver and a close receiver, creates the
 * presenter, then calls initData before initViews. onDestroy undoes those registrations and
 * detaches the presenter. Subclasses supply the layout id, presenter and page name, and may
 * override hooks for keyboard hiding, touch-excluded views and whether going back opens the main
 * screen. When lifecycleCallbacks is set, create, resume, pause, stop and destroy are forwarded to
 * it.
 */
package ui.base;

import mvp.MvpView;
import app.http.Presenter;
import util.log.DebugLog;
import util.KeyboardUtils;
import app.util.StatusBarUtils;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixsadex.tema.App;
import com.ixsadex.tema.main.MainActivity;

import androidx.appcompat.app.AppCompatDelegate;

import core.CoreActivity;

import event.MessageEvent;

import eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

import receiver.NetworkChangeReceiver;

public abstract class BaseActivity<P extends Presenter> extends CoreActivity implements MvpView {


    /**
     * Package-private and never assigned in this class; every forward is guarded by a null check,
     * so leaving it null is harmless.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    protected Activity activity = this;

    protected P presenter;

    /**
     * Lets onDestroy unregister the network receiver only when registerNetworkReceiver actually
     * ran.
     */
    private boolean networkReceiverRegistered = false;

    private NetworkChangeReceiver networkReceiver;


    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected void registerNetworkReceiver(){

        networkReceiver = new NetworkChangeReceiver();

        IntentFilter intentFilter = new IntentFilter();

        // Listens for two Wi-Fi action strings plus the general connectivity change action.
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        registerReceiver(networkReceiver, intentFilter);
        networkReceiverRegistered = true;


    }


    /**
     * Opens MainActivity when leaving a screen, unless the subclass opts out through
     * needLaunchMain, the page name is one of the three listed, or the app reports the main screen
     * as already visible. Any exception is printed and swallowed, so a failure here never blocks
     * going back.
     */
    private void launchMainActivity(){

        try {

            if (!needLaunchMain()) {
                return;
            }
            if (TextUtils.equals("MainPage", getPageName())
                    || TextUtils.equals("SplashPage", getPageName())
                    || TextUtils.equals("BaseWebViewActivity", getPageName())
                    ) {
                return;
            }

            // Casts the application context to App; if it is not an App, the ClassCastException is
            // caught below.
            App app = (App) App.getContext();
            if (app.isMainActivityVisible()) {
                return;
            }

            DebugLog.debug( "launch MainActivity");

            MainActivity.start(this, "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(getLayoutId());

        initStatusBar();




        EventBusHelper.getInstance().register(this);

        registerNetworkReceiver();

        registerCloseReceiver();


        // Created after the receivers and before initData and initViews, so both of those can
        // already use the presenter.
        presenter = createPresenter();                                                 // 实例化presenter层对象

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initData(savedInstanceState);                               // 初始化传递过来的数据

        initViews();                                                // 初始化控件

        if (lifecycleCallbacks != null){
            lifecycleCallbacks.onActivityCreated(this, savedInstanceState);
        }


    }


    public void initStatusBar() {

            StatusBarUtils.applyStatusBarTheme(activity);

    }


    private CloseReceiver closeReceiver;

    protected abstract String getPageName();

    public static class CloseReceiver extends BroadcastReceiver {

       public   Activity activity;

        public CloseReceiver(Activity activity) {
            this.activity  =activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            activity.finish();

        }
    }

    private void registerCloseReceiver() {
        closeReceiver = new CloseReceiver(this);
        // The action is the package name directly followed by "closeAllActivtiy", with no
        // separator. Sending it finishes every BaseActivity that still has its receiver
        // registered. Not exported, so only this app's own broadcast reaches it.
        IntentFilter closeFilter = new IntentFilter(getPackageName() + "closeAllActivtiy");
        // From Android 13 the overload taking an export flag is available; older versions only
        // have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, closeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, closeFilter);
        }

    }

    private void unregisterCloseReceiver(){
        // closeReceiver is null only if onCreate never reached registerCloseReceiver.
        if (closeReceiver != null){
            unregisterReceiver(closeReceiver);
        }
    }



    @Override
    public void onBack() {

        // Runs before super.onBack so MainActivity is started before this screen goes away.
        launchMainActivity();

        super.onBack();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button is treated the same as a back press.
            case android.R.id.home:
                onBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHelper.getInstance().unregister(this);

        unregisterCloseReceiver();

        if (presenter != null) {
            presenter.detach();
        }

        if (networkReceiverRegistered){
            unregisterReceiver(networkReceiver);
        }



        if (lifecycleCallbacks != null){
            lifecycleCallbacks.onActivityDestroyed(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (lifecycleCallbacks != null){
            lifecycleCallbacks.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (lifecycleCallbacks != null){
            lifecycleCallbacks.onActivityPaused(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (lifecycleCallbacks != null){
            lifecycleCallbacks.onActivityStopped(this);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined. A touch inside any excluded view passes straight through,
        // and so does any touch when no ids are given. Otherwise, if the focused view is an
        // EditText with a listed id, the keyboard is hidden and that view loses focus. In every
        // case the event still reaches super, so hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {


            if (isTouchInViews(getExcludedViews(), ev)) {

                return super.dispatchTouchEvent(ev);
            }



            if (getKeyboardHideIds() == null || getKeyboardHideIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            } else {


                View view = getCurrentFocus();



                if (isEditTextInIds(view, getKeyboardHideIds())) {
                    KeyboardUtils.hideKeyboard(this);
                    clearFocusForIds(view, getKeyboardHideIds());
                }

            }

        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe
    public void dummy(MessageEvent messageEvent) {

    }


    /**
     * Tests the touch against each view's on-screen rectangle with strict bounds. For a view at
     * left 100 with width 50, x must lie strictly between 100 and 150, so a touch exactly on an
     * edge does not count. A null or empty array returns false.
     */
    public boolean isTouchInViews(View[] views, MotionEvent motionEvent) {

        if (views == null || views.length == 0) {
            return false;
        }

        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];


            if (motionEvent.getX() > left && motionEvent.getX() < left + view.getWidth() &&
                    motionEvent.getY() > top && motionEvent.getY() < top + view.getHeight()) {


                return true;

            }
        }
        return false;
    }


    /**
     * True only when the view is an EditText and its id equals one of the given ids; a null view
     * fails the instanceof check and returns false.
     */
    public boolean isEditTextInIds(View view, int... ids) {
        if (view instanceof EditText) {


            for (int id : ids) {
                if (view.getId() == id) {
                    return true;
                }
            }

        }

        return false;
    }


    /**
     * A null or empty result turns off keyboard hiding in dispatchTouchEvent.
     */
    public int[] getKeyboardHideIds() {
        return null;
    }

    /**
     * Views where a touch never triggers keyboard hiding; null means none.
     */
    public View[] getExcludedViews() {
        return null;
    }

    public boolean needLaunchMain() {
        return true;
    }



    /**
     * Clears focus only when the view's own id is in the list; it stops at the first match.
     */
    public void clearFocusForIds(View view, int... ids) {

        if (view == null || ids == null || ids.length <= 0) {
            return;
        }


        for (int id : ids) {
            if (view.getId() == id) {
                view.clearFocus();
                return;
            }
        }

        return;
    }


    @Override
    public void finish() {

        // Hides the keyboard before the window goes away.
        KeyboardUtils.hideKeyboard(this);

        super.finish();
    }



}
