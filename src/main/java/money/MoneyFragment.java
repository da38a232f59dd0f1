/*
 * Each onResume, and each time the fragment is shown again after being hidden, loadPageData asks
 * the presenter for sign-in days, tasks and user info and shows the loading view. The presenter
 * answers through the MoneyView callbacks. showSignInDays and showError pick which of the task
 * list, loading, empty and error views is visible, while showTasks only refills the list. The
 * sign-in button follows canSignIn, which is worked out from today's sign-in entry. A successful
 * sign-in shows the gold dialog and reloads everything.
 */
package money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.SignInStatus;
import app.bean.TaskItem;
import app.bean.UserInfoBean;
import app.dialog.GetGoldDialog;
import app.presenter.MoneyPresenter;
import app.ui.list.SignInAdapter;
import app.ui.list.TaskAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsadex.tema.activity.WithdrawCashActivity;
import com.ixsadex.tema.main.MainActivity;
import com.jhd.fmss.R;

import contract.MoneyView;
import event.TabEvent;
import eventbus.EventBusHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.airbnb.lottie.LottieComposition;
import ui.base.BaseFragment;
import ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the gold and money balances, a horizontal sign-in strip and a vertical task
 * list; MoneyPresenter delivers data through the MoneyView callbacks.
 */
public class MoneyFragment extends BaseFragment<MoneyPresenter> implements MoneyView {
    public static final String TAG = MoneyFragment.class.getSimpleName();

    private TextView goldNumView, moneyView, signInView, withdrawView;
    private RecyclerView signInList, taskList;
    /**
     * showStatus toggles these together with taskList, and every call in this class leaves exactly
     * one of the four visible.
     */
    private View loadingView, emptyView, errorView;

    private SignInAdapter signInAdapter;
    private TaskAdapter taskAdapter;
    /**
     * These list objects go to the adapters at construction and are later refilled in place, never
     * replaced.
     */
    private List<SignInStatus> signInDays = new ArrayList<>();
    private List<TaskItem> taskItems = new ArrayList<>();
    private LottieAnimationView loadingAnimation;
    private GetGoldDialog goldDialog;
    /**
     * Starting false, the button shows the disabled, already-signed look until showSignInDays
     * finds today's entry unsigned.
     */
    private boolean canSignIn = false;

    /**
     * Seeded from the fragment arguments and replaced only by non-null presenter results.
     */
    private UserInfoBean userInfo;

    /**
     * initViews reads the bean back from "USERINFO_BEAN", so the fragment needs an arguments
     * bundle; creating it through this method provides one.
     */
    public static MoneyFragment newInstance(String referrer, UserInfoBean userInfoBean) {
        MoneyFragment fragment = new MoneyFragment();
        Bundle args = new Bundle();
        args.putString("ref", referrer);
        args.putSerializable("USERINFO_BEAN", userInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same ImmersionBar chain runs again in onHiddenChanged each time the fragment becomes visible.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // initViews must run before setListeners, because setListeners uses taskAdapter and the
        // views that initViews creates.
        initViews(view);
        prepareData();
        setListeners();
    }

    private void initViews(View view) {
        // May be null, in which case updateUserInfo leaves the balance texts unchanged.
        userInfo = (UserInfoBean) getArguments().getSerializable("USERINFO_BEAN");

        goldNumView = view.findViewById(R.id.tv_gold_num);
        moneyView = view.findViewById(R.id.tv_money);
        signInList = view.findViewById(R.id.rv_sign_in);
        signInView = view.findViewById(R.id.tv_sign_in);
        withdrawView = view.findViewById(R.id.tv_withdraw);
        taskList = view.findViewById(R.id.rv_task);
        // One dialog per created view, reused by every onSignInSuccess and dismissed in onDestroy.
        goldDialog = new GetGoldDialog(getContext());
        loadingView = view.findViewById(R.id.in_loading);
        emptyView = view.findViewById(R.id.in_empty);
        errorView = view.findViewById(R.id.in_error);
        loadingAnimation = view.findViewById(R.id.lav_loading);
        // The loading.json asset is parsed synchronously during view setup.
        LottieComposition composition =
                LottieComposition.Factory.fromFileSync(getActivity(), "loading.json");
        loadingAnimation.setComposition(composition);

        // Needs signInView found first; with canSignIn still false this renders the disabled
        // state.
        updateSignInButton();

        signInAdapter = new SignInAdapter(getContext(), signInDays);
        signInList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        signInList.setAdapter(signInAdapter);

        taskAdapter = new TaskAdapter(getContext(), taskItems);
        taskList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        taskList.setAdapter(taskAdapter);

        // Shows the balances from the argument bean before any presenter data arrives.
        updateUserInfo();
    }

    private void updateSignInButton() {
        if (canSignIn) {
            signInView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_money_btn_bg));
            signInView.setTextColor(getContext().getResources().getColor(R.color.white));
            signInView.setText("签到");
            signInView.setEnabled(true);
        } else {
            signInView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_efeff5_20));
            signInView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            signInView.setText("已签到");
            signInView.setEnabled(false);
        }
    }

    private void prepareData() {
    }

    private void setListeners() {
        signInView.setOnClickListener(v -> onSignInClick(v));
        withdrawView.setOnClickListener(v -> onWithdrawClick(v));
        taskAdapter.setOnTaskClickListener((taskItem, position) -> onTaskClick(taskItem, position));
    }

    /**
     * canSignIn is not changed here, so the button stays enabled until a reload recomputes it from
     * fresh sign-in days.
     */
    private void onSignInClick(View view) {
        presenter.signIn();
    }

    private void onWithdrawClick(View view) {
        startActivity(new Intent(getActivity(), WithdrawCashActivity.class));
    }

    /**
     * Acts only on status 1: task ids 3 and 4 post the tab event, and id 5 toasts while
     * MainActivity.treasureCountdown is positive. With id 5 and a countdown of 0, nothing happens.
     */
    private void onTaskClick(TaskItem taskItem, int position) {
        if (taskItem.getUserTaskStatus() == 1) {
            //点击完成切换到第一个标签页
            if (taskItem.getTaskId() == 3 || taskItem.getTaskId() == 4) {
                TabEvent tabEvent = new TabEvent();
                tabEvent.index = 0;
                EventBusHelper.getDefault().post(tabEvent);
            }//时间未到，无法完成
            else if (taskItem.getTaskId() == 5 && MainActivity.treasureCountdown > 0) {
                ToastUtils.showLongToast(getContext(), "时间未到，无法完成！");
            }
        }
    }

    // requests the page data and shows the loading state
    private void loadPageData() {
        // Called from onResume, onHiddenChanged when shown, and onSignInSuccess.
        presenter.loadSignInDays();
        presenter.loadTasks();
        presenter.loadUserInfo();
        showStatus(View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    protected MoneyPresenter createPresenter() {
        return new MoneyPresenter(this);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // A null result is ignored and the previous info stays on screen.
        if (userInfo == null) return;
        this.userInfo = userInfo;
        updateUserInfo();
    }

    @Override
    public void showSignInDays(List<SignInStatus> days) {
        // Task-list visibility is decided here from the sign-in data: an empty days list shows the
        // empty view even if tasks were loaded.
        if (days == null || days.size() < 1) {
            showStatus(View.GONE, View.GONE, View.VISIBLE, View.GONE);
            return;
        }
        signInDays.clear();
        signInDays.addAll(days);
        signInAdapter.notifyDataSetChanged();
        showStatus(View.VISIBLE, View.GONE, View.GONE, View.GONE);
        // Only entries with isToDay == 1 set canSignIn and refresh the button; others skip the
        // refresh. For example, with [isToDay 0] and [isToDay 1, currentSigned 0], the loop
        // enables the button at i = 1. With no today entry, both canSignIn and the button keep
        // their old state.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getIsToDay() == 1 && days.get(i).getCurrentSigned() != 1) {
                canSignIn = true;
            } else if (days.get(i).getIsToDay() == 1 && days.get(i).getCurrentSigned() == 1) {
                canSignIn = false;
            } else {
                continue;
            }
            updateSignInButton();
        }
    }

    @Override
    public void onSignInSuccess(int gold) {
        // The dialog shows the award, then the strip and the tasks reload with today signed.
        ((TextView) goldDialog.findViewById(R.id.tv_gold_num)).setText(String.valueOf(gold));
        goldDialog.show();
        loadPageData();
    }

    @Override
    public void showTasks(List<TaskItem> taskItems) {
        // A null or empty list leaves the old tasks in place and does not change visibility.
        if (taskItems == null || taskItems.size() < 1) return;
        this.taskItems.clear();
        this.taskItems.addAll(taskItems);
        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        // The message is not used; only the error view is shown.
        showStatus(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * Argument order is tasks, loading, empty, error.
     */
    private void showStatus(int tasksVisibility, int loadingVisibility,
                            int emptyVisibility, int errorVisibility) {
        taskList.setVisibility(tasksVisibility);
        loadingView.setVisibility(loadingVisibility);
        emptyView.setVisibility(emptyVisibility);
        errorView.setVisibility(errorVisibility);
    }

    private void updateUserInfo() {
        if (userInfo == null) return;
        // The award goes to the gold text and the short-video amount to the money text.
        goldNumView.setText(String.valueOf(userInfo.getAward()));
        moneyView.setText(String.valueOf(userInfo.getShortVideoAmount()));
    }

    /**
     * Closes goldDialog if it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its window's owner goes away leaks that window, so it is
        // closed here.
        if (goldDialog != null && goldDialog.isShowing()) {
            goldDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does nothing, and only becoming visible refreshes the bar and the data.
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
            // Hide and show transactions do not trigger onResume, so tab switches reload here.
            loadPageData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first display and returns from other activities, such as
        // WithdrawCashActivity.
        loadPageData();
    }

}
