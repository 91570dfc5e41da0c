/*
 * Hosts a single AgentWeb page that fills the layout's frame and loads the "url" extra, or the
 * built-in default address when that extra is missing or empty. The start variants launch it with
 * FLAG_ACTIVITY_NEW_TASK and may set the static isAutoFinish. When that flag is set, the next
 * onPause finishes whichever instance is running and clears the flag; onDestroy clears it too. Key
 * presses and lifecycle calls go to AgentWeb before the activity's own handling.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.OpenMtaSDK.R;
import com.blankj.utilcode.util.LogUtils;
import com.just.agentweb.AgentWeb;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.utils.StringUtils;

public class OnlineWebUI extends BaseAppCompatActivity {

    protected static final String TAG = OnlineWebUI.class.getSimpleName();
    /**
     * Shared by every instance; true means the page closes the first time it is paused.
     */
    static boolean isAutoFinish = false;

    /**
     * 启动
     *
     * @param activity
     * @param url
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, OnlineWebUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);

        activity.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param activity
     * @param url
     */
    public static void start(Activity activity, String url, boolean isAutoFinish) {
        Intent intent = new Intent(activity, OnlineWebUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        // Set just after startActivity; the new instance reads it in onPause.
        OnlineWebUI.isAutoFinish = isAutoFinish;
    }

    /**
     * 打开
     *
     * @param activity
     * @param url
     * @param title
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, OnlineWebUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);

        activity.startActivity(intent);

    }

    /**
     * 打开
     *
     * @param activity
     * @param url
     * @param title
     */
    public static void start(Activity activity, String url, String title, boolean isAutoFinish) {
        Intent intent = new Intent(activity, OnlineWebUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("title", title);

        activity.startActivity(intent);
        OnlineWebUI.isAutoFinish = isAutoFinish;

    }

    //在线联网的URL
    protected String url = "https://cpu.baidu.com/1033/APP_ID?scid=SCID";
    //页面管理器
    protected AgentWeb mAgentWeb;
    /**
     * Returns the base class's answer for navigation; onPageStarted is left empty and does not
     * call super.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only logs the progress; the visible progress bar comes from useDefaultIndicator in
            // init.
            LogUtils.iTag(TAG, newProgress + ">>>");
        }

        /**
         * 加载URL标题
         *
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_online_web_ui);

        init();
    }

    protected void init() {
        String extraUrl = getIntent().getStringExtra("url");
        // A null or empty extra keeps the default url.
        if (!StringUtils.isNullStr(extraUrl)) {
            url = extraUrl;
        }

        String title = getIntent().getStringExtra("title");
        // The title and the up arrow are set only when a title extra is present.
        if (!StringUtils.isNullStr(title)) {
            setTitle(title);
            setDisplayHomeAsUpEnabled(true);
        }

        FrameLayout flwv = findViewById(R.id.flwv);
        // Builds the web view inside flwv with full-size layout params and starts loading url
        // straight away.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(flwv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, e.g. back steps through the page history; only keys it
        // declines reach the activity.
        if (mAgentWeb == null || !mAgentWeb.handleKeyEvent(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();

        super.onPause();

        // Checked after the web view is paused; finish is called and the flag reset, so the next
        // page opened does not close as well.
        if (OnlineWebUI.isAutoFinish) {
            finish();
            OnlineWebUI.isAutoFinish = false;
        }
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();

        super.onResume();
    }


    @Override
    public void onDestroy() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();

        super.onDestroy();
        // Cleared again so the flag does not outlive this page.
        OnlineWebUI.isAutoFinish = false;
    }
}
