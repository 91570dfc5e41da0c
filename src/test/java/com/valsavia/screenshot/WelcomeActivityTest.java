/*
 * Tests the welcome screen's first-start flow with Robolectric: agreement screen, permission
 * dialog and the system permission request, then the start of MainActivity. startedBy reads and
 * checks the next activity the welcome screen started, and the tests build that intent to carry
 * on. PermissionPrompt plays the user at the system prompt. The agreement's stored state, read and
 * written through Spu, decides whether the agreement step appears. Each test gets its own
 * StandInServer from the field initializer, and stopServer closes it after the test.
 */
package com.valsavia.screenshot;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ui.AgreementUI;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.normedex.sdk.utils.Spu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static final String MAIN = MainActivity.class.getName();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so this runs once per test, paired with the close in
     * stopServer.
     */
    private final StandInServer server = StandInServer.start();

    @After
    public void stopServer() {
        server.close();
    }

    /** First start shows the agreement; accepting leads through the permission step to the main screen. */
    @Test
    public void firstStartGoesThroughAgreementAndPermissionsToMain() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // startedBy asserts that the welcome screen's first start is AgreementUI, and its intent
        // is reused to build that screen.
        AgreementUI agreement = Robolectric.buildActivity(AgreementUI.class, startedBy(welcome, AgreementUI.class.getName())).setup().get();
        String page = shadowOf((WebView) agreement.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        // The page must name the app and must no longer contain the {app_name} placeholder, so the
        // substitution has been made.
        assertTrue(page.contains("欢迎使用" + app.getString(R.string.app_name)) && !page.contains("{app_name}"));

        agreement.findViewById(R.id.btnAgree).performClick();
        assertTrue(agreement.isFinishing());
        // The permission step is expected only after the welcome screen resumes from the finished
        // agreement.
        welcome.pause().resume();
        clickNext(permissionDialog());
        // assertArrayEquals checks order too: the request must ask for exactly the
        // xmta_permission_array resource in order.
        assertArrayEquals(app.getResources().getStringArray(R.array.xmta_permission_array), PermissionPrompt.answer(app, true));
        shadowOf(Looper.getMainLooper()).idle();

        startedBy(welcome, MAIN);
        assertTrue(welcome.get().isFinishing());
        // The request arrives asynchronously, so the test polls every 20 ms for up to 10 s and
        // then requires exactly one call.
        long end = System.currentTimeMillis() + 10000; // the order check reaches the billing stand-in
        while (server.served("/mta/query_order_by_combined_id") == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, server.served("/mta/query_order_by_combined_id"));
    }

    @Test
    public void refusedPermissionShowsTheDialogAndNextAsksAgain() {
        // Storing "suc" under the agreement key makes the welcome screen skip the agreement and
        // open the permission dialog at once.
        Spu.saveV(app, Spu.VSpu.agreement.name(), "suc");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AlertDialog first = permissionDialog();
        clickNext(first);
        PermissionPrompt.answer(app, false);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog again = permissionDialog();
        // A separate dialog instance proves the refusal produced a new dialog, not the first one
        // still on screen.
        assertNotSame(first, again);
        clickNext(again);
        assertEquals("com.blankj.utilcode.util.UtilsTransActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptedAgreementIsNotShownAgain() {
        // Agreeing on a standalone AgreementUI stores the agreement. With every listed permission
        // granted up front, the welcome screen must start MainActivity directly.
        Robolectric.buildActivity(AgreementUI.class).setup().get().findViewById(R.id.btnAgree).performClick();
        shadowOf(app).grantPermissions(app.getResources().getStringArray(R.array.xmta_permission_array));

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        startedBy(welcome, MAIN);
    }

    @Test
    public void exitFromTheAgreementLeaves() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        AgreementUI agreement = Robolectric.buildActivity(AgreementUI.class, startedBy(welcome, AgreementUI.class.getName())).setup().get();
        agreement.findViewById(R.id.btnExit).performClick();
        assertTrue(agreement.isFinishing() && welcome.get().isFinishing());
        // Exiting must leave the stored agreement value not counted as success, so the next start
        // shows the agreement again.
        assertFalse(Spu.isSucV(Spu.loadV(app, Spu.VSpu.agreement.name())));
    }

    private static Intent startedBy(ActivityController<WelcomeActivity> welcome, String screen) {
        // Throws NullPointerException when nothing was started, and each call consumes one started
        // intent.
        Intent started = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());
        return started;
    }

    private AlertDialog permissionDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.xmta_permission_describe), shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void clickNext(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
