/*
 * Shows a page in a WebView, loaded either from a URL or from an HTML file in the app's assets.
 * The static start methods pack the title, URL, asset file name and charset into Intent extras.
 * onCreate reads them back and replaces the field defaults only with values that pass
 * StringUtils.noNullStr, then picks the source. Asset text goes through readAssetsHTML, which
 * substitutes placeholder keys from two string-array resources before the page is rendered.
 */
package android.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.utils.StringUtils;

import java.io.InputStream;

public class WebHtmlUI extends BaseAppCompatActivity {
	protected WebView mWebView;
	protected String mTitle;
	protected String mUrl;
	/**
	 * Default asset page. For example, startWithAssets(ctx, title) passes a null file name, which
	 * onCreate ignores, so this name is loaded.
	 */
	protected String mAssetsFileName = "agreement.html";
	/**
	 * Used both as the WebView's default text encoding and to decode the asset bytes; a null
	 * charset extra keeps UTF-8.
	 */
	protected String mCharsetName = "UTF-8";

	/**
	 * @param mActivity
	 *            发起该加载界面的Context
	 * @param title
	 *            网页标题
	 * @param url
	 *            网页Url
	 * @param charsetName
	 *            网页编码格式，如果是UTF-8传null即可
	 */
	public static void startWithURL(Context mActivity, String title, String url, String charsetName) {
		Intent it = new Intent(mActivity, WebHtmlUI.class);
		it.putExtra("mTitle", title);
		it.putExtra("mUrl", url);
		it.putExtra("mCharsetName", charsetName);
		mActivity.startActivity(it);
	}

	public static void startWithURL(Context mActivity, String title, String url) {
		startWithURL(mActivity, title, url, null);
	}

	public static void startWithAssets(Context mActivity, String title, String assetsFileName, String charsetName) {
		Intent it = new Intent(mActivity, WebHtmlUI.class);
		it.putExtra("mTitle", title);
		it.putExtra("mAssetsFileName", assetsFileName);
		it.putExtra("mCharsetName", charsetName);
		mActivity.startActivity(it);
	}

	public static void startWithAssets(Context mActivity, String title, String assetsFileName) {
		startWithAssets(mActivity, title, assetsFileName, null);
	}

	public static void startWithAssets(Context mActivity, String title) {
		startWithAssets(mActivity, title, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmta_web_html_ui);
		try {
			setDisplayHomeAsUpEnabled(true);
			String tmpTitle = getIntent().getStringExtra("mTitle");
			if (StringUtils.noNullStr(tmpTitle)) {
				mTitle = tmpTitle;
				setTitle(mTitle);
			}
			String tmpUrl = getIntent().getStringExtra("mUrl");
			if (StringUtils.noNullStr(tmpUrl)) {
				mUrl = tmpUrl;
			}
			String tmpAssetsFileName = getIntent().getStringExtra("mAssetsFileName");
			if (StringUtils.noNullStr(tmpAssetsFileName)) {
				mAssetsFileName = tmpAssetsFileName;
			}
			String tmpTCharsetName = getIntent().getStringExtra("mCharsetName");
			if (StringUtils.noNullStr(tmpTCharsetName)) {
				mCharsetName = tmpTCharsetName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mWebView = findViewById(R.id.webView);
		// Set before any load so the chosen charset applies to the page that follows.
		mWebView.getSettings().setDefaultTextEncodingName(mCharsetName);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				return super.shouldInterceptRequest(view, request);
			}
		});
		// A URL extra takes precedence, so the asset file is read only when no URL was given, as
		// with every startWithAssets call.
		if (StringUtils.noNullStr(mUrl)) {
			mWebView.loadUrl(mUrl);
		} else if (StringUtils.noNullStr(mAssetsFileName)) {
			mWebView.loadDataWithBaseURL(null, readAssetsHTML(mAssetsFileName), "text/html", mCharsetName, null);
		}
	}

	/**
	 * Reads the whole asset into one buffer and decodes it with mCharsetName. It then replaces
	 * each key[i] with value[i] in order, so a later key can also match text inserted by an
	 * earlier replacement. On any exception it returns the fixed error string, which is then
	 * rendered as the page.
	 */
	public String readAssetsHTML(String fileName) {
		try {
			// The two arrays are paired by index.
			String[] key = getResources().getStringArray(R.array.agreement_el_key);
			String[] value = getResources().getStringArray(R.array.agreement_el_value);
			InputStream is = getAssets().open(fileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String text = new String(buffer, mCharsetName);
			for (int i = 0; i < key.length; i++) {
				text = text.replace(key[i], value[i]);
			}
			return text;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "error:10086";
	}
}
