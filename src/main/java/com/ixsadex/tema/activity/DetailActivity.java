/*
 * Shows two swipeable tabs for income and withdrawal records. initData sets dark status-bar text,
 * looks up the back button, tab strip and pager, fills the title list and attaches the back
 * handler. initViews then builds the pager adapter from those titles and keeps the tab strip and
 * pager in step.
 */
package com.ixsadex.tema.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.presenter.CouponPresenter;
import app.ui.list.TitledFragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jhd.fmss.R;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

import contract.CouponView;

import ui.base.BaseActivity;

/**
 * Activity used to display income and withdrawal records
 */
public class DetailActivity extends BaseActivity<CouponPresenter> implements CouponView {

    private ImageView backView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TitledFragmentPagerAdapter pagerAdapter;

    /**
     * The order of entries here sets the tab and page order, and the adapter in initViews is built
     * from this same list.
     */
    private List<String> titles = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    private void initListeners() {
        backView.setOnClickListener(this::onBackClick);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses viewPager, tabLayout and titles, which initData assigns and fills, so this works only
     * after initData has run.
     */
    @Override
    protected void initViews() {
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), titles, 1);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen; with the two titles added in initData the limit is 2.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }


            @Override
            public void onPageSelected(int position) {
                // Moves the tab strip's selection when the user swipes pages instead of tapping
                // tabs.
                tabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        backView = (ImageView) findViewById(R.id.iv_back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_view);
        viewPager = (ViewPager) findViewById(R.id.tab_pager);

        titles.add("收益记录");
        titles.add("提现记录");

        initListeners();
    }
}
