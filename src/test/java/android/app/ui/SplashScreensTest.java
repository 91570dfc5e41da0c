/*
 * Walks the two entry screens under Robolectric. LaunchUI shows a privacy dialog first, then
 * starts AgreementUI for a result, and goes on to the main screen once the agreement returns. With
 * both the privacy and agreement values already saved through Spu, it goes straight to the main
 * screen and finishes. WelcomeActivity opens the agreement page until it is accepted, and the main
 * screen once it is accepted and the listed permissions are granted.
 */
package android.app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.Spu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = TestEnv.phone();
    }

    @Test
    public void launchAsksForPrivacyThenTheAgreementThenGoesToTheMainScreen() {
        LaunchUI ui = Robolectric.buildActivity(LaunchUI.class).setup().get();
        assertEquals("V1.0", ((TextView) ui.findViewById(R.id.tvVersionInfo)).getText().toString());

        // Nothing is started while the privacy dialog waits for an answer.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(ui).getNextStartedActivity());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the main looper 500 ms so a start that was posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ShadowActivity.IntentForResult started = shadowOf(ui).getNextStartedActivityForResult();
        assertEquals(AgreementUI.class.getName(), started.intent.getComponent().getClassName());

        // The agreement screen is built from the very intent LaunchUI started, as the system would
        // deliver it.
        AgreementUI agreement = Robolectric.buildActivity(AgreementUI.class, started.intent).setup().get();
        agreement.findViewById(R.id.btnAgree).performClick();
        assertTrue(agreement.isFinishing());
        // Hands the agreement's result back to LaunchUI as if it returned for real; only then does
        // LaunchUI start the main screen.
        shadowOf(ui).receiveResult(started.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertEquals(BaseUtils.MAIN_UI, shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithTheAgreementAcceptedGoesToTheMainScreen() {
        // Both values are saved: the privacy key, and the agreement key with the value "suc".
        Spu.saveV(app, Spu.VSpu.privacy.name());
        Spu.saveV(app, Spu.VSpu.agreement.name(), "suc");

        LaunchUI ui = Robolectric.buildActivity(LaunchUI.class).setup().get();

        // No dialog appears; the screen starts the main screen at once and finishes.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(BaseUtils.MAIN_UI, shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void welcomeShowsTheAgreementFirstAndTheMainScreenOnceAcceptedAndGranted() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A first start with no saved agreement opens AgreementUI for a result, with the
        // agreement.html page.
        ShadowActivity.IntentForResult agreement = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(AgreementUI.class.getName(), agreement.intent.getComponent().getClassName());
        assertEquals("agreement.html", agreement.intent.getStringExtra("url"));

        // The accepted agreement and the three granted permissions let a new instance go straight
        // to the main screen.
        Spu.saveV(app, Spu.VSpu.agreement.name(), "suc");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent main = shadowOf(next).getNextStartedActivity();
        assertEquals(BaseUtils.MAIN_UI, main.getComponent().getClassName());
    }
}
