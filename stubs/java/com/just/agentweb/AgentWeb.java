// Stand-in for AgentWeb's com.just.agentweb.AgentWeb (the library is not served by Maven Central).
// Only the chain BaseWebViewActivity calls: with(activity) -> setAgentWebParent(container, params)
// -> useDefaultIndicator() -> createAgentWeb() -> ready() -> go(url) puts a real WebView into the
// container and loads the url; getWebLifeCycle() gives the WebView's lifecycle; handleKeyEvent goes
// back in the page history when it can.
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

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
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

        public Builder setAgentWebParent(ViewGroup container, ViewGroup.LayoutParams params) {
            this.container = container;
            this.params = params;
            return this;
        }

        /** The page load indicator is not drawn: the builder stays as it is. */
        public Builder useDefaultIndicator() {
            return this;
        }

        /** Creates the WebView and adds it to the container. */
        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            // Only JavaScript is switched on here, while AgentWeb's default settings also turn on
            // DOM storage among other options, so pages that rely on those options may behave
            // differently in this stub.
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps every link inside this WebView, while AgentWeb's default
            // client also hands non-web schemes such as tel: or mailto: to other apps.
            webView.setWebViewClient(new WebViewClient());
            container.addView(webView, params);
            return new PreAgentWeb(webView);
        }
    }

    public static class PreAgentWeb {
        private final WebView webView;

        PreAgentWeb(WebView webView) {
            this.webView = webView;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }
    }
}
