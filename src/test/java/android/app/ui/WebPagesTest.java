/*
 * Checks the two web screens. WebHtmlUI loads an assets page as data with its placeholder keys
 * already filled in, and OnlineWebUI hands its URL to an AgentWebView inside its frame. Each
 * screen is started from a bare Activity, and the intent it sends is used to build the screen
 * under test.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.android.OpenMtaSDK.R;
import com.just.agentweb.AgentWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private Activity host;

    @Before
    public void setUp() {
        TestEnv.phone();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void anAssetsPageShowsWithItsKeysReplacedByTheirValues() {
        // The first argument becomes the screen's title and the second names the assets page.
        WebHtmlUI.startWithAssets(host, "用户协议", "agreement.html");
        Intent started = shadowOf(host).getNextStartedActivity();
        WebHtmlUI ui = Robolectric.buildActivity(WebHtmlUI.class, started).setup().get();

        // The page arrives through loadDataWithBaseURL, so its text can be checked after
        // substitution.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) ui.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("欢迎使用模拟截图。本应用由本应用开发者提供"));
        // Any key still starting with "{app_" would mean a placeholder was left unreplaced.
        assertFalse(page.data.contains("{app_"));
        assertEquals("用户协议", ui.getTitle().toString());
    }

    @Test
    public void anOnlinePageLoadsItsUrlIntoTheFrame() {
        OnlineWebUI.start(host, "file:///android_asset/agreement.html", "协议");
        Intent started = shadowOf(host).getNextStartedActivity();
        OnlineWebUI ui = Robolectric.buildActivity(OnlineWebUI.class, started).setup().get();

        FrameLayout flwv = ui.findViewById(R.id.flwv);
        // The AgentWebView sits two levels down inside the flwv frame.
        AgentWebView web = (AgentWebView) ((ViewGroup) flwv.getChildAt(0)).getChildAt(0);
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("协议", ui.getTitle().toString());
    }
}
