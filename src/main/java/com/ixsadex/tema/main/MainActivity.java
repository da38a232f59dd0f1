/*
 * Runs the main screen: a bottom navigation bar switches between four tab fragments, a floating
 * chest button runs a countdown, and permission results decide how HomePresenter loads data.
 * initData finds the views, restores or creates the first tab and resumes any saved chest
 * countdown. initViews then wires the navigation listener to the bottomNav that initData found.
 * Tabs change on navigation taps and on sticky TabEvent posts, and every change goes through
 * showFragment. The chest's remaining milliseconds live in the static treasureCountdown, which
 * onPause saves and the next initData reads back.
 */
package com.ixsadex.tema.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.bean.UserInfoBean;

import app.dialog.GetGoldDialog;
import app.dialog.OpenPermissionDialog;

import app.presenter.HomePresenter;

import app.util.DeviceUtils;
import app.util.PermissionUtils;
import app.util.SpUtils;
import app.util.TimeUtils;
import app.util.UrlUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import com.jhd.fmss.R;

import eventbus.EventBusHelper;

import com.gyf.immersionbar.ImmersionBar;

import money.MoneyFragment;

import calendar.CalendarFragment;

import page.PageFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import mine.MineFragment;

import home.HomeFragment;

import contract.MainView;

import ui.base.BaseActivity;

import ui.toast.ToastUtils;

import event.CountDownEvent;
import event.TabEvent;

import permission.RxPermissions;

public class MainActivity extends BaseActivity<HomePresenter> implements MainView {

    public static final String TAG = MainActivity.class.getSimpleName();

    private PageFragment fragment;
    private CalendarFragment calendarFragment;
    private MoneyFragment moneyFragment;
    private MineFragment mineFragment;
    private BottomNavigationView bottomNav;
    private RelativeLayout fabView;
    private TextView treasureTimeView;
    private CountDownTimer treasureTimer;
    /**
     * Written on each timer tick and set to 0 when the countdown finishes. onPause stores it as
     * "box_leave_time".
     */
    public static long treasureCountdown;
    private GetGoldDialog dialog;
    private UserInfoBean pageArgs;
    private HomeFragment quizFragment;
    private OpenPermissionDialog permissionDialog;
    /**
     * onResume checks these. requestPermissions asks for them when the permission dialog's open
     * button is tapped.
     */
    private String[] permissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"};

    /**
     * The subscription passes the single Boolean result to refreshData.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions() {
        //请求存储与电话权限
        new RxPermissions(this)
                .request(permissions)
                .subscribe(this::refreshData);
    }

    /**
     * Fragments that are still null have not been added yet, so there is nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
        if (quizFragment != null) {
            transaction.hide(quizFragment);
        }
        if (moneyFragment != null) {
            transaction.hide(moneyFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (calendarFragment != null) {
            transaction.hide(calendarFragment);
        }
    }

    /**
     * Length of a fresh chest countdown in minutes. startCountDownTime turns it into 2 * 60 * 1000
     * = 120000 ms.
     */
    private int treasureMinutes = 2;
    private int currentTab;


    /**
     * More than 600000 ms (10 minutes) after "main_init_time" leads to onLoadError, called with
     * UrlUtils' url when granted and with an empty string when not. A missing time reads as 0, so
     * it always counts as elapsed. Within the 10 minutes, loadData runs only if a positive
     * "mine_info_id" is stored. For example, a time stored 5 minutes ago with id 0 does nothing.
     */
    private void refreshData(Boolean granted) {
        if (granted) {
            if (System.currentTimeMillis() - SpUtils.getDefault().getLong("main_init_time", 0) > 600000) {
                presenter.onLoadError(UrlUtils.getUrl());
            } else if (SpUtils.getDefault().getLong("mine_info_id", 0) > 0) {
                presenter.loadData();
            }
        } else {
            if (System.currentTimeMillis() - SpUtils.getDefault().getLong("main_init_time", 0) >
                    600000) {
                presenter.onLoadError("");
            } else if (SpUtils.getDefault().getLong("mine_info_id", 0) > 0) {
                presenter.loadData();
            }
        }

    }


    /**
     * Menu ids map to tabs money 0, calendar 1, quiz 2, mine 3. Other items return true without switching.
     */
    private boolean onNavItemSelected(MenuItem item) {
        int tab = 0;
        if (item.getItemId() == R.id.action_quiz) {
            tab = 2;
        } else if (item.getItemId() == R.id.action_calendar) {
            tab = 1;
        } else if (item.getItemId() == R.id.action_mine) {
            tab = 3;
        } else if (item.getItemId() == R.id.action_money) {
            tab = 0;
        } else {
            return true;
        }
        showFragment(tab);
        return true;
    }

    private void onTreasureClick(View v) {
        // The label shows the ready text only when no countdown is running, so taps during a
        // countdown do nothing. startCountDownTime subscribes to the posted CountDownEvent and
        // starts a new 2-minute countdown.
        if (treasureTimeView.getText().equals("开宝箱得金币")) {
            dialog.show();
            EventBusHelper.getDefault().post(new CountDownEvent());
        }
    }

    /**
     * Set by the first back press and cleared 2 seconds later on a background thread.
     */
    private boolean backPressed = false;

    @Override
    public void handleBackPress() {
        // The first press shows a toast and sets the flag. A second press within 2 seconds sends a
        // broadcast whose action is the package name plus a fixed suffix.
        if (!backPressed) {
            ToastUtils.showShortToast(this, "再按一次退出程序");
            backPressed = true;
            new Thread(this::resetBackPressed).start();
        } else {
            sendBroadcast(new Intent(getPackageName() + "closeAllActivtiy"));
        }
    }

    private void resetBackPressed() {
        try {
            // The finally block clears the flag even if the sleep is interrupted.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            backPressed = false;
        }
    }

    private void switchTab(TabEvent event) {
        // event.index serves both as the tab number and as the menu position. The menu order must
        // therefore match the tab numbering, or the highlighted item will differ from the fragment
        // shown.
        showFragment(event.index);
        bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(event.index).getItemId());
    }

    public static void start(Context context, String referrer) {
        Intent intent = new Intent(context, MainActivity.class);
        // The referrer is added only when the caller is an Activity.
        if (context instanceof Activity) {
            intent.putExtra("ref", referrer);
        }
        context.startActivity(intent);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the view and the static field after destroy.
        if (treasureTimer != null) {
            treasureTimer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the remaining countdown, or 0 once it has finished, for the next initData.
        SpUtils.getDefault().putLong2("box_leave_time", treasureCountdown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume with a denied permission, the marker is written and the permission
        // dialog asks once. Later resumes apply the same 10-minute rule as refreshData.
        if (PermissionUtils.anyPermissionDenied(this, permissions)) {
            // The stored marker makes the dialog appear only once. Later resumes with a permission
            // still denied take the empty-string path.
            if (TextUtils.isEmpty(SpUtils.getDefault().getString("user_had_permission", ""))) {
                SpUtils.getDefault().putString2("user_had_permission", "user_had_permission");
                permissionDialog.show();
            } else {
                if (System.currentTimeMillis() - SpUtils.getDefault().getLong("main_init_time", 0) > 600000) {
                    presenter.onLoadError("");
                } else if (SpUtils.getDefault().getLong("mine_info_id", 0) > 0) {
                    presenter.loadData();
                }
            }
        } else {
            if (System.currentTimeMillis() - SpUtils.getDefault().getLong("main_init_time", 0) > 600000) {
                presenter.onLoadError(UrlUtils.getUrl());
            } else if (SpUtils.getDefault().getLong("mine_info_id", 0) > 0) {
                presenter.loadData();
            }
        }
        // Records the first open of each day. The stored time changes only when it is not from
        // today.
        if (!DateUtils.isToday(SpUtils.getDefault().getLong("today_open_app_time", 0))) {
            SpUtils.getDefault().putLong2("today_open_app_time", System.currentTimeMillis());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // initData reads both values back to restore the tab and the navigation selection.
        outState.putInt("position", currentTab);
        outState.putInt("nav_select_id", bottomNav.getSelectedItemId());
    }

    @Override
    protected void initViews() {
        bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNav.setOnNavigationItemSelectedListener(item -> onNavItemSelected(item));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        bottomNav = findViewById(R.id.bottomView);
        fabView = findViewById(R.id.fab_view);
        treasureTimeView = findViewById(R.id.tv_treasure_time);
        dialog = new GetGoldDialog(this);
        // A null tint list keeps the icons' own colors.
        bottomNav.setItemIconTintList(null);
        permissionDialog = new OpenPermissionDialog(this);

        if ( DeviceUtils.shouldHideFab()){
            fabView.setVisibility(View.GONE);
        }else{
            fabView.setVisibility(View.VISIBLE);
        }
        // After recreation the fragment manager already holds the tab fragments, so they are found
        // again by tag. showFragment then shows them instead of adding duplicates.
        if (savedInstanceState != null) {
            fragment = (PageFragment) getSupportFragmentManager()
                    .findFragmentByTag(PageFragment.TAG);
            calendarFragment = (CalendarFragment) getSupportFragmentManager()
                    .findFragmentByTag(CalendarFragment.TAG);
            moneyFragment = (MoneyFragment) getSupportFragmentManager()
                    .findFragmentByTag(MoneyFragment.TAG);
            mineFragment = (MineFragment) getSupportFragmentManager()
                    .findFragmentByTag(MineFragment.TAG);
            quizFragment = (HomeFragment) getSupportFragmentManager()
                    .findFragmentByTag(HomeFragment.TAG);
            showFragment(savedInstanceState.getInt("position"));
            bottomNav.setSelectedItemId(savedInstanceState.getInt("nav_select_id"));
        } else {
            // A fresh start opens tab 2, the HomeFragment tab.
            showFragment(2);
            bottomNav.setSelectedItemId(R.id.action_quiz);
        }

        // The countdown resumes from the saved value, not reduced by the time away. For example,
        // 45000 saved restarts at 45 seconds. A value of 0 shows the ready label.
        long leftTreasureTime = SpUtils.getDefault().getLong("box_leave_time", 0);
        if (leftTreasureTime > 0) {
            startTreasureCountDown(leftTreasureTime);
        } else {
            treasureTimeView.setText("开宝箱得金币");
        }
        fabView.setOnClickListener(this::onTreasureClick);
        permissionDialog.setListener(new OpenPermissionDialog.OpenPermissionListener() {
            @Override
            public void onOpenClicked() {
                requestPermissions();
            }

            @Override
            public void onCloseClicked() {
                // Closing the dialog takes the same error path as a denied permission, with an
                // empty string.
                presenter.onLoadError("");
            }
        });
    }

    /**
     * Sticky delivery lets an event posted before this subscriber existed still arrive. The event
     * is removed right away so it is not delivered again, while the switch itself runs 500 ms
     * later on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setCurrentTab(TabEvent event) {
        new Handler().postDelayed(() -> {
            switchTab(event);
        }, 500);
        EventBusHelper.getDefault().removeStickyEvent(event);
    }

    private void startTreasureCountDown(long leftTime) {
        // Ticks every 1000 ms. Each tick updates the label and the static treasureCountdown. A
        // countdown still running is cancelled first, so only one timer writes them.
        if (treasureTimer != null) {
            treasureTimer.cancel();
        }
        // Ticks every 1000 ms until leftTime has passed.
        treasureTimer = new CountDownTimer(leftTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                treasureTimeView.setText(TimeUtils.format(millisUntilFinished));
                treasureCountdown = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Resetting to 0 makes the next onPause store 0, so the next initData shows the
                // ready label.
                treasureCountdown = 0;
                treasureTimeView.setText("开宝箱得金币");
            }
        };
        treasureTimer.start();
    }

    /**
     * Tab 0 is money, 1 is calendar, 2 is HomeFragment, 3 is mine. Any other value only runs hideFragments,
     * yet currentTab still takes it. A fragment is created and added under its TAG the first time
     * its tab is shown.
     */
    private void showFragment(int tab) {
        // One transaction hides every created fragment, then shows or adds the target, and is
        // committed once at the end.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        currentTab = tab;
        if (tab == 2) {
            if (quizFragment != null) {
                transaction.show(quizFragment);
            } else {
                quizFragment = HomeFragment.newInstance("主页面", pageArgs);
                transaction.add(R.id.frameContainer, quizFragment, HomeFragment.TAG);
            }
        } else if (tab == 1) {
            if (calendarFragment != null) {
                transaction.show(calendarFragment);
            } else {
                calendarFragment = CalendarFragment.newInstance("主页面", pageArgs);
                transaction.add(R.id.frameContainer, calendarFragment, CalendarFragment.TAG);
            }
        } else if (tab == 0) {
            if (moneyFragment != null) {
                transaction.show(moneyFragment);
            } else {
                moneyFragment = MoneyFragment.newInstance("主页面", pageArgs);
                transaction.add(R.id.frameContainer, moneyFragment, MoneyFragment.TAG);
            }
        } else if (tab == 3) {
            if (mineFragment != null) {
                transaction.show(mineFragment);
            } else {
                mineFragment = MineFragment.newInstance("主页面", pageArgs);
                transaction.add(R.id.frameContainer, mineFragment, MineFragment.TAG);
            }
        }

        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startCountDownTime(CountDownEvent event) {
        // Starts a new countdown of treasureMinutes in milliseconds, 120000 ms for 2 minutes,
        // replacing any running one.
        startTreasureCountDown(treasureMinutes * 60 * 1000);
    }



}
