/*
 * Shows a paged list of order records that starts on a loading view and switches to the list,
 * empty or error view when the presenter answers through showList or showError. The first page is
 * requested in initData, and each pull on the load-more footer requests the current page again
 * with isLoadMore set. The page counter moves forward only when a non-empty page arrives, so after
 * an empty page the next pull requests the same page again. The items list is shared with the
 * adapter and is changed in place before each adapter notification.
 */
package com.ixsadex.tema.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.OrderRecordAdapter;

import ui.base.BaseActivity;

import app.bean.OrderListBean;

import com.airbnb.lottie.LottieAnimationView;
import com.jhd.fmss.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.OrderRecordView;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import app.presenter.RecordPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.airbnb.lottie.LottieComposition;

public class OrderRecordActivity extends BaseActivity<RecordPresenter> implements OrderRecordView {

    private static final String TAG = "OrderRecordActivity";


    private ImageView backView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View loadingView, emptyView, errorView;
    private LottieAnimationView loadingAnim;

    /**
     * Number of the next page to request. It starts at 1 and is raised only in showList after a
     * non-empty result, so after the first page loads it is 2.
     */
    private int page = 1;
    private OrderRecordAdapter adapter;
    /**
     * The adapter is given this same list instance, so it must be cleared and filled in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<OrderListBean.OrderData> items = new ArrayList<OrderListBean.OrderData>();

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    protected String getPageName() { return TAG; }

    @Override
    protected void initViews() { }

    @Override
    protected int getLayoutId() { return R.layout.activity_order_record; }

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        backView = (ImageView) findViewById(R.id.iv_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        loadingView = findViewById(R.id.in_loading);
        emptyView = findViewById(R.id.in_empty);
        errorView = findViewById(R.id.in_error);
        loadingAnim = (LottieAnimationView) findViewById(R.id.lav_loading);
        LottieComposition composition = LottieComposition.Factory.fromFileSync(this, "loading.json");
        loadingAnim.setComposition(composition);

        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down refresh is turned off, so the footer's load-more is the only pull gesture.
        refreshLayout.setEnableRefresh(false);

        // isLoadMore is false, so a non-empty result replaces the list and makes it visible.
        presenter.loadRecords(page, false);

        // Only the loading view is visible until the first showList or showError call.
        showStateViews(View.GONE, View.VISIBLE, View.GONE, View.GONE);

        adapter = new OrderRecordAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        bindListeners();
    }

    /**
     * 绑定视图事件监听
     */
    private void bindListeners() {
        backView.setOnClickListener(this::onBackClick);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * 点击返回按钮，结束当前界面
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 加载下一页
     */
    private void onLoadMore(RefreshLayout layout) {
        // Closes the footer animation after a 2000 ms delay, so it stops even if no answer
        // arrives; showList also closes it when a result comes.
        layout.finishLoadMore(2000);
        // Requests the page after the last one loaded, for example page 2 after the first page
        // arrived.
        presenter.loadRecords(page, true);
    }

    /**
     * Arguments are View visibility constants in this order: list refresh layout, loading, empty,
     * error.
     */
    private void showStateViews(int refresh, int loading, int empty, int error) {
        refreshLayout.setVisibility(refresh);
        loadingView.setVisibility(loading);
        emptyView.setVisibility(empty);
        errorView.setVisibility(error);
    }

    @Override
    public void showError(String message) {
        // The error view replaces everything, including a list already on screen when a load-more
        // request fails.
        showStateViews(View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    @Override
    public void showList(OrderListBean data, boolean isLoadMore) {
        refreshLayout.finishLoadMore();
        // A non-empty page always advances the counter, whether it replaces or extends the list.
        if (data != null && data.getData().size() > 0) {
            page += 1;
            if (!isLoadMore) {
                items.clear();
                items.addAll(data.getData());
                adapter.notifyDataSetChanged();
                showStateViews(View.VISIBLE, View.GONE, View.GONE, View.GONE);
            } else {
                // The insert starts at the old size, so with 20 items shown and 10 new ones the
                // adapter is told about positions 20 to 29.
                int start = items.size();
                items.addAll(data.getData());
                adapter.notifyItemRangeInserted(start, data.getData().size());
            }
        } else {
            // An empty load-more page leaves the shown list as it is, and the page counter stays
            // unchanged.
            if (!isLoadMore) {
                showStateViews(View.GONE, View.GONE, View.VISIBLE, View.GONE);
            }

        }
    }
}
