/*
 * Exercises MainActivity both from the launcher path and from direct builds. setUp starts a
 * StandInServer and registers a mounted primary storage volume under the cache dir. The helpers
 * find a bottom-bar tab by its label text, find a view inside whichever child of frag_container is
 * visible, and click a view to read the class of the activity it starts. The tests cover the path
 * through WelcomeActivity, AgreementUI and the permission prompt, each tab's buttons, recreation,
 * and select_tab on a new intent.
 */
package com.valsavia.screenshot;

import android.app.Application;
import android.app.ui.AgreementUI;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.Utils;
import com.valsavia.wechat.WechatMainActivity;
import com.valsavia.wechat.WechatWalletActivity;
import com.valsavia.wechat.util.WechatVIPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

import standin.server.StandInServer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen reached from the launcher, its three tabs, and select_tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void phone() {
        StandInServer.start(); // config and VIP order checks at the start go to the server stand-in
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        File storage = new File(app.getCacheDir(), "storage-primary");
        storage.mkdirs();
        // The volume is marked primary and mounted, so code asking StorageManager for shared
        // storage finds one.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                storage, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the bottom bar's tab with this label. */
    private static void tab(MainActivity main, String label) {
        View view = find(main.findViewById(R.id.bottom_navigation_bar), label);
        // Climbs from the label to its first ancestor that has a click listener, which is the view
        // that switches tabs.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first search that returns the first TextView whose full text equals the label, or
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view with this id in the tab shown now (the tabs' fragments stay, hidden). */
    private static View shown(MainActivity main, int id) {
        ViewGroup container = main.findViewById(R.id.frag_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Hidden tabs are not VISIBLE, so the first VISIBLE child is the tab on screen; if
            // none is visible, the test fails.
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return container.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no tab shown");
    }

    private String clickAndGetStarted(MainActivity main, int id) {
        shown(main, id).performClick();
        idle();
        // If the click started nothing, getNextStartedActivity returns null and this line throws.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLauncherLeadsToTheMainScreenWhoseTabsOpenTheirScreens() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher Intent from the manifest opens WelcomeActivity, which must first start
        // AgreementUI.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        Intent agreement = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(AgreementUI.class.getName(), agreement.getComponent().getClassName());
        Robolectric.buildActivity(AgreementUI.class, agreement).setup().get().findViewById(R.id.btnAgree).performClick();
        // After the agree click, pausing and resuming WelcomeActivity lets it go on to an alert.
        // The test presses its positive button and answers PermissionPrompt with true; only then
        // must WelcomeActivity start MainActivity.
        welcome.pause().resume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PermissionPrompt.answer(app, true);
        idle();
        Intent started = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle();

        assertTrue(shown(main, R.id.btn_cut_img).isShown());
        // The home tab's btn_wechat must open WechatMainActivity; on the next tab, btn_my_money
        // opens WechatWalletActivity.
        assertEquals(WechatMainActivity.class.getName(), clickAndGetStarted(main, R.id.btn_wechat));

        tab(main, "发现");
        assertEquals(WechatWalletActivity.class.getName(), clickAndGetStarted(main, R.id.btn_my_money));

        tab(main, "更多");
        assertEquals("V1.0", ((TextView) shown(main, R.id.tvVersion)).getText().toString());
        for (int row : new int[]{R.id.more_update, R.id.more_feedback, R.id.more_rating_good, R.id.more_feedback2}) {
            assertTrue(shown(main, row).isShown());
        }

        // Returning to the home tab must show its fragment again, with btn_img_tuya visible.
        tab(main, "首页");
        assertTrue(shown(main, R.id.btn_img_tuya).isShown());
    }

    /** Recreated (a rotation), the main screen takes its tab fragments back instead of adding copies. */
    @Test
    public void aRecreatedMainScreenShowsOneFragmentPerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), "更多");
        // Only the home and more tabs had been opened, so two fragments exist. After recreation
        // the count must stay two, and home must be the tab on screen while the second child is
        // gone.
        controller.recreate();
        idle();
        ViewGroup container = controller.get().findViewById(R.id.frag_container);
        assertEquals(2, container.getChildCount());
        assertTrue(shown(controller.get(), R.id.btn_img_tuya).isShown());
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
    }

    @Test
    public void selectTabOnANewIntentShowsThatTabAndResumeRereadsTheVipFlag() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // VIP is set true with no paid order cached, so the resume below can be seen to clear it.
        WechatVIPUtil.setVIP(main, true); // no paid order is cached

        // pause, newIntent, resume is how a running activity receives a new Intent; select_tab 2
        // must select the more tab.
        controller.pause().newIntent(new Intent(main, MainActivity.class).putExtra("select_tab", 2)).resume();
        idle();
        assertEquals(2, bar.getCurrentSelectedPosition());
        assertTrue(shown(main, R.id.more_update).isShown());
        assertFalse(WechatVIPUtil.isVIP(main));

        controller.pause().newIntent(new Intent(main, MainActivity.class).putExtra("select_tab", 1)).resume();
        idle();
        assertTrue(shown(main, R.id.btn_my_money).isShown());

        // An Intent without select_tab leaves the tab selected last, index 1.
        controller.pause().newIntent(new Intent(main, MainActivity.class)).resume();
        idle();
        assertEquals(1, bar.getCurrentSelectedPosition());
    }
}
