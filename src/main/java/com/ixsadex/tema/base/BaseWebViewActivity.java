/*
 * Shows one web page in an AgentWeb view placed inside the layout's container, under a toolbar
 * whose back label comes from the launching intent. initData finds the views and reads the "type"
 * and "url" extras, and initViews then builds the AgentWeb instance in the container and loads
 * that url. The pause, resume and destroy callbacks and key presses are passed on to that
 * instance, so all of them depend on initViews having run.
 */
package com.ixsadex.tema.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.http.Presenter;

import com.jhd.fmss.R;
import com.just.agentweb.AgentWeb;

import com.gyf.immersionbar.ImmersionBar;

import ui.base.BaseActivity;

public class BaseWebViewActivity extends BaseActivity {


    /**
     * Created in initViews. Every lifecycle override and onKeyDown use it.
     */
    protected AgentWeb agentWeb;
    private Toolbar toolbar;
    private TextView backView;
    private String url;
    private LinearLayout webContainer;

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "BaseWebViewActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onDestroy() {
        // The web view's lifecycle is ended before the base activity's own destroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first (for example, back can step through the page history). The
        // activity handles the key only when AgentWeb declines it.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {

        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {

        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Reads webContainer and url, which initData sets, so initData must run before this.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().createAgentWeb().ready()
                .go(url);

    }

    @Override
    protected void initData( Bundle savedInstanceState) {
        try {
            // Lets the page show over the lock screen. A failure is printed and ignored, so the
            // rest of the setup still runs.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        toolbar = findViewById(R.id.tb_web);
        backView = findViewById(R.id.tv_back);
        webContainer = findViewById(R.id.web_container);
        if (getIntent() != null) {
            backView.setText("返回");
            String type = getIntent().getStringExtra("type");
            // With no "type" extra, the whole toolbar is hidden. Otherwise the extra replaces the
            // default back label.
            if (TextUtils.isEmpty(type)) {
                toolbar.setVisibility(View.GONE);
            } else {
                backView.setText(type);
            }
            url = getIntent().getStringExtra("url");
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean needLaunchMain() {
        // An activity opened with the "From" extra equal to "locker_news" (in any letter case)
        // opts out of launching main. Any other value leaves the choice to the base class.
        if ("locker_news".equalsIgnoreCase(getIntent().getStringExtra("From"))) {
            return false;
        } else {
            return super.needLaunchMain();
        }
    }
}
