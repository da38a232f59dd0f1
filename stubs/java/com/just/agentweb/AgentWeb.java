// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (the library is not served by Maven Central).
// Only the chain BaseWebViewActivity calls, under its shrunk names: u(activity) -> H(container, params)
// -> a() -> a() -> b() -> a(url) puts a real WebView into the container and loads the url; o() gives the
// WebView's lifecycle (a() resume, c() destroy, d() pause); r(keyCode, event) goes back in the page
// history when it can.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder u(Activity activity) {
        return new Builder(activity);
    }

    public LifeCycle o() {
        return new LifeCycle(webView);
    }

    public boolean r(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup container;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder H(ViewGroup container, ViewGroup.LayoutParams params) {
            this.container = container;
            this.params = params;
            return this;
        }

        /** Indicator and creation steps: both leave the builder as it is. */
        public Builder a() {
            return this;
        }

        /** Ready: creates the WebView and adds it to the container. */
        public Pre b() {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            container.addView(webView, params);
            return new Pre(webView);
        }
    }

    public static class Pre {
        private final WebView webView;

        Pre(WebView webView) {
            this.webView = webView;
        }

        public AgentWeb a(String url) {
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }

    public static class LifeCycle {
        private final WebView webView;

        LifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void a() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void c() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }

        public void d() {
            webView.onPause();
            webView.pauseTimers();
        }
    }
}
