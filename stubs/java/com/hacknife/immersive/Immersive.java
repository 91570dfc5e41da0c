/*
 * Stand-in for Immersive (com.hacknife.immersive, served by no registry). Own code written from this
 * app's callers; only the member they call.
 */
package com.hacknife.immersive;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Sets an activity's layout together with the colours of the status and navigation bars. */
public class Immersive {

    private Immersive() {
    }

    /**
     * @param statusColorRes            colour resource of the status bar
     * @param navigationColorRes        colour resource of the navigation bar
     * @param contentUnderStatusBar     true lets the layout reach up under the status bar
     * @param contentUnderNavigationBar true lets the layout reach down under the navigation bar
     */
    public static void setContentView(Activity activity, int layoutResId, int statusColorRes,
                                      int navigationColorRes, boolean contentUnderStatusBar,
                                      boolean contentUnderNavigationBar) {
        activity.setContentView(layoutResId);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return; // bar colours cannot be set before Android 5.0
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, statusColorRes));
        window.setNavigationBarColor(ContextCompat.getColor(activity, navigationColorRes));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (contentUnderStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (contentUnderNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }
}
