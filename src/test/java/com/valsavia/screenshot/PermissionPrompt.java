package com.valsavia.screenshot;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.UtilsTransActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The system's permission prompt under Robolectric: utilcode's PermissionUtils.request starts its
 * UtilsTransActivity from the Application, which asks for the permissions; this answers as the user.
 */
final class PermissionPrompt {

    /** Answers the pending request (allow: grants what it asks); returns the permissions asked for. */
    static String[] answer(Application app, boolean allow) {
        // The request that PermissionUtils.request started from the Application, taken from the
        // app's queue of started activities.
        Intent request = shadowOf(app).getNextStartedActivity();
        UtilsTransActivity prompt = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(prompt).getLastRequestedPermission();
        // Taking this intent off the queue matters: a later getNextStartedActivity on the app then
        // returns the next request instead of this stale prompt.
        shadowOf(app).getNextStartedActivity(); // the system's own prompt, answered here
        int[] results = new int[asked.requestedPermissions.length];
        // There is one result per requested permission, and every result holds the same answer.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Grant before the callback, so a permission check made inside
            // onRequestPermissionsResult already sees them held.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return asked.requestedPermissions;
    }
}
