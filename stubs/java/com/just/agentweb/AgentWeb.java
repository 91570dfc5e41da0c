/*
 * Stand-in for AgentWeb (com.just.agentweb, served by no registry). Own code written from this app's
 * callers; only the builder chain and members they call.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A web page placed in a parent view:
 * {@code AgentWeb.with(activity).setAgentWebParent(parent, lp)...createAgentWeb().ready().go(url)}.
 * createAgentWeb() puts a {@link AgentWebView} (and, with useDefaultIndicator(), a thin progress bar
 * over its top edge) into the parent; ready() switches on JavaScript and DOM storage; go(url) loads
 * the URL.
 */
public class AgentWeb {

    private final AgentWebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentWebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Turns on what ordinary pages need: JavaScript and DOM storage. */
    public AgentWeb ready() {
        // Only these two settings are made here. AgentWeb's own defaults also set caching, zoom
        // and file access, which this page leaves at WebView's defaults.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** The back key goes back in the page history while there is one; true when it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Passes the activity's lifecycle on to the web view. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        /** Takes the web view out of its parent and frees it. */
        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        }
    }

    /** Collects the settings of the page; createAgentWeb() builds it. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean defaultIndicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Shows the loading progress as a thin bar at the top of the page. */
        public Builder useDefaultIndicator() {
            defaultIndicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            if (parent == null) {
                throw new IllegalStateException("setAgentWebParent must be called first");
            }
            AgentWebView webView = new AgentWebView(activity);
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (defaultIndicator) {
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
                frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                webView.setWebChromeClient(new IndicatorChromeClient(bar, webChromeClient));
            } else if (webChromeClient != null) {
                webView.setWebChromeClient(webChromeClient);
            }
            if (layoutParams != null) {
                parent.addView(frame, layoutParams);
            } else {
                parent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return new AgentWeb(webView);
        }
    }

    /**
     * Moves the progress bar (hidden once the page is loaded) and hands progress and title on to the
     * app's own chrome client, the two calls this app's client takes.
     */
    private static class IndicatorChromeClient extends WebChromeClient {
        /**
         * Any other callback skips the app's client and runs WebChromeClient's default. AgentWeb
         * itself hands every callback on to the client it was given.
         */
        private final ProgressBar bar;
        private final WebChromeClient delegate;

        IndicatorChromeClient(ProgressBar bar, WebChromeClient delegate) {
            this.bar = bar;
            this.delegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            bar.setProgress(newProgress);
            bar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            if (delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (delegate != null) {
                delegate.onReceivedTitle(view, title);
            }
        }
    }
}
