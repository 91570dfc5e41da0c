/*
 * Shows a local HTML agreement page in a WebView and records whether the user accepts it. onCreate
 * first reads the stored agreement value, and if Spu.isSucV accepts it the activity finishes at
 * once with RESULT_OK. Otherwise it loads the asset named by the "url" extra, or agreement.html by
 * default, after substituting placeholders taken from two string arrays. The agree action stores
 * "suc" and finishes with RESULT_OK. The exit action and back both end in BaseUtils.onExit.
 * Callers that use startForResult learn the outcome through REQUEST_CODE.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.Spu;
import com.normedex.sdk.utils.StringUtils;

import java.io.InputStream;

/**
 * 协议/隐私 页面
 * ..need R.layout.xmta_agreement_ui
 */
public class AgreementUI extends BaseAppCompatActivity {

    /**
     * Request code used by startForResult; the caller matches it in onActivityResult.
     */
    public static final int REQUEST_CODE = 1010;

    public static void startForResult(Activity activity, String url) {
        Intent intent = new Intent(activity, AgreementUI.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, AgreementUI.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * This is an asset path, not a web address, and it is replaced only by a non-empty "url"
     * extra.
     */
    protected String url = "agreement.html";
    protected String defEncoding = "UTF-8";

    /**
     * need R.id.wv
     */
    protected WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_agreement_ui);
        hideActionBar();
        // When the agreement was already accepted, the activity finishes before any view lookup,
        // so wv stays null on this path.
        if (Spu.isSucV(Spu.loadV(getActivity(), Spu.VSpu.agreement.name()))) {
            setFullScreen();
            next();
            return;
        }
        final String _url = getIntent().getStringExtra("url");
        if (!StringUtils.isNullStr(_url)) {
            url = _url;
        }
        wv = findViewById(R.id.wv);
        wv.getSettings().setDefaultTextEncodingName(defEncoding);
        // Returning true after loading the link in this same WebView keeps tapped links inside the
        // page instead of handing them to another app.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
        // The HTML is passed as a string rather than loaded by URL, so the placeholders can be
        // replaced before display. The base URL is null.
        wv.loadDataWithBaseURL(null, readAssetsHTML(url), "text/html", defEncoding, null);

    }

    public void onClickExit(View v) {
        // The result is set to RESULT_CANCELED first, then onBackPressed hands control to
        // BaseUtils.onExit instead of the default back handling.
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        BaseUtils.onExit(this);
    }

    public void onClickAgree(View v) {
        Spu.saveV(getActivity(), Spu.VSpu.agreement.name(), "suc");
        next();
    }

    /**
     * Reads the whole asset as UTF-8, then replaces every occurrence of keys[i] with values[i], in
     * array order. For example, with keys {"A"} and values {"B"}, the text "AxA" becomes "BxB".
     * Any exception is printed and the fixed error string is returned, which is then shown as the
     * page.
     */
    public String readAssetsHTML(String file) {
        try {
            String[] keys = getResources().getStringArray(R.array.agreement_el_key);

            String[] values = getResources().getStringArray(R.array.agreement_el_value);

            InputStream is = getAssets().open(file);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "utf-8");

            // values is indexed with the same i, so it must have at least as many entries as keys;
            // a shorter array throws, and that exception is caught below.
            for (int i = 0; i < keys.length; i++) {
                result = result.replace(keys[i], values[i]);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "error:10086";
    }

    /**
     * Shared by the already-accepted path and the agree button, so both report RESULT_OK.
     */
    public void next() {
        setResult(RESULT_OK);
        finish();
    }
}
