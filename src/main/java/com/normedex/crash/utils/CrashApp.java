package com.normedex.crash.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.normedex.vvv.utils.AdSwitchUtils;

/**
 * The Application base of the app: at start it initialises utilcode and starts the ad/online
 * switches once (AdSwitchUtils.getInstance(this).initAdInfo()).
 */
public class CrashApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, because the utilcode helpers used later, such as ToastUtils and
        // Utils.getApp, need the application set.
        Utils.init(this);
        AdSwitchUtils.getInstance(this).initAdInfo();
    }

    /**
     * Runs the work on a new background thread (network calls must not run on the main thread).
     */
    public static void networkThread(Runnable runnable) {
        // Every call starts a new, unpooled thread.
        new Thread(runnable, "networkThread").start();
    }
}
