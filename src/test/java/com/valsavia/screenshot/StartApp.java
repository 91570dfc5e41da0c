/*
 * Runs the app's first start in Robolectric and prints what each screen shows, asserting nothing.
 * start mounts a primary storage volume and resolves the launcher activity through the package
 * manager. It then hands every started intent to build, which creates and resumes that activity
 * and prints its texts through print and the recursive visibleTexts. Along the way it taps agree
 * when the agreement screen comes up, confirms the permission dialog, and grants the request
 * through PermissionPrompt. It then follows the chain of started screens until one starts nothing,
 * its class cannot be loaded, or ten hops have passed.
 */
package com.valsavia.screenshot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ui.AgreementUI;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (scripts/start.sh), not a test: starts the launcher activity through
 * the real manifest and Application in Robolectric, follows the screens it starts as a user who
 * agrees and allows the permissions, and prints the visible texts of each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity exists, so requests sent during launch are served. The
        // returned handle is never closed in this method.
        StandInServer.start(); // the maker's server stand-in (stubs/server), reached through xmb.server
        Application app = RuntimeEnvironment.getApplication();
        // The directory lives under the cache dir. The shadow StorageManager registers it as the
        // single primary volume, in the mounted state, so storage-volume queries find it.
        File storage = new File(app.getCacheDir(), "storage-primary"); // the phone's own storage, mounted
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                storage, "内部存储", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Only the first match is used. If no launcher activity is declared, found.get(0) throws
        // IndexOutOfBoundsException.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        ActivityController<? extends Activity> launcher = build(launch.setClassName(app, found.get(0).activityInfo.name));
        // getNextStartedActivity removes the intent it returns. It is null when the launcher
        // started nothing, which skips both the agreement step and the loop below.
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        if (intent != null && intent.getComponent().getClassName().equals(AgreementUI.class.getName())) {
            build(intent).get().findViewById(R.id.btnAgree).performClick();
            System.out.println("-- the user agrees");
            // Once the agreement screen has finished, pausing and resuming the launcher runs its
            // resume path again, as returning from that screen would.
            launcher.pause().resume();
        }
        // The latest dialog may already have been dismissed, so isShowing is checked as well as
        // null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) { // the permission explanation
            print("dialog", dialog.getWindow().getDecorView());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Draining the looper lets the permission request's activity start happen, which
            // PermissionPrompt.answer then reads from the application. The second idle delivers
            // the answer before the launcher's next start is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("-- the user allows " + Arrays.toString(PermissionPrompt.answer(app, true)));
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(launcher.get()).getNextStartedActivity();
        }
        // The cap of ten hops stops screens that keep starting one another.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            System.out.println("== started: " + intent);
            try {
                // build throws ClassNotFoundException from Class.forName when the started
                // component's class cannot be loaded.
                intent = shadowOf(build(intent).get()).getNextStartedActivity();
            } catch (ClassNotFoundException e) {
                System.out.println("  (" + e.getMessage() + " is not in the build: the start ends here)");
                break;
            }
        }
    }

    /** Creates, shows and prints the screen of the intent. */
    private static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, so its layout is
        // inflated before printing.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        print("screen: " + type.getName(), controller.get().getWindow().getDecorView());
        return controller;
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        for (String text : visibleTexts(root, new ArrayList<>())) {
            System.out.println("  " + text);
        }
    }

    /**
     * Walks the tree depth-first, parent before children, and appends into out. A hidden view is
     * skipped together with its whole subtree.
     */
    private static List<String> visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // The shadow keeps the last loadDataWithBaseURL call. A WebView loaded any other way adds
        // no page text here.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            String page = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            // (?s) lets .* cross newlines, so the first <head> through the last </head> is
            // removed, then every tag. For example, "<p>A</p>\n  <p>B</p>" becomes "A\n  B", and
            // the split gives A and B.
            for (String line : page.replaceAll("(?s)<head>.*</head>|<[^>]+>", "").split("\\s*\n\\s*")) {
                if (!line.isEmpty()) {
                    out.add(line);
                }
            }
        }
        // Any TextView subclass counts, buttons included; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
