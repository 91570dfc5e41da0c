package android.app.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.utils.Spu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Supplies the package name that the market link and the debug dialog are compared against.
     */
    private Application app;

    @Before
    public void setUp() {
        app = TestEnv.phone();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs work the click posted, so dialogs and started activities exist
     * before the asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMoreTabShowsVersionAndCopyrightAndItsRowsAct() {
        // commitNow adds the fragment at once, so getView is non-null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AboutFgV4 about = new AboutFgV4();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
        View v = about.getView();

        assertEquals("V1.0", text(v, R.id.tvVersion));
        assertTrue(text(v, R.id.tvCopyright).startsWith("Copyright ©"));

        // The update row only shows a dialog saying the version is already the latest.
        click(v, R.id.more_update);
        assertEquals("当前已经是最新版本.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The rating row opens this package's details page through a market: URI.
        click(v, R.id.more_rating_good);
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());

        // Both feedback rows open FeedbackUIV2; only the first is checked for its title extra.
        click(v, R.id.more_feedback);
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackUIV2.class.getName(), feedback.getComponent().getClassName());
        assertEquals("在线客服", feedback.getStringExtra("title"));
        click(v, R.id.more_feedback2);
        assertEquals(FeedbackUIV2.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugLongPressesActOnlyWithTheDebugFlag() {
        AboutUI about = Robolectric.buildActivity(AboutUI.class).setup().get();
        View info = about.findViewById(R.id.more_feedback);

        // Without the flag, the long click is not consumed and no dialog appears.
        assertFalse(info.performLongClick());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Saving the debug key turns on the long press, whose dialog then lists the package name.
        Spu.saveV(about, Spu.VSpu.debug.name());
        assertTrue(info.performLongClick());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("packageName:" + app.getPackageName()));
    }
}
