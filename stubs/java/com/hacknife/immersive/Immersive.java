/*
 * Stand-in for the Immersive library (com.hacknife.immersive), which no registry serves: sets an
 * activity's content view and colours its status and navigation bars.
 */
package com.hacknife.immersive;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Immersive {

    /**
     * Sets the layout as the activity's content and paints the status bar and the navigation bar
     * with the given colour resources. lightStatusBar / lightNavigationBar ask for dark icons on
     * those bars (for light colours).
     */
    public static void setContentView(Activity activity, int layoutResID, int statusBarColorRes,
                                      int navigationBarColorRes, boolean lightStatusBar, boolean lightNavigationBar) {
        activity.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        int flags = window.getDecorView().getSystemUiVisibility();
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (lightNavigationBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
