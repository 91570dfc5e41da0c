package com.normedex.crash.utils;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.utils.StringUtils;

/**
 * The Application base of the app: at start it initialises utilcode and starts the ad/online
 * switches once (AdSwitchUtils.getInstance(this).initAdInfo()).
 */
public class CrashApp extends Application {
    private static final String TAG = "CrashApp";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        initAdInfo();
    }

    /**
     * AdSwitchUtils joins the build after this class (it needs the feedback parts), so it is
     * called by name; nothing happens while it is absent.
     */
    private void initAdInfo() {
        try {
            Class<?> adSwitchUtils = Class.forName("com.normedex.vvv.utils.AdSwitchUtils");
            Object instance = adSwitchUtils.getMethod("getInstance", Context.class).invoke(null, this);
            adSwitchUtils.getMethod("initAdInfo").invoke(instance);
        } catch (ClassNotFoundException e) {
            LogUtils.wTag(TAG, "AdSwitchUtils is not in the build");
        } catch (Throwable e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
        }
    }

    /**
     * Runs the work on a new background thread (network calls must not run on the main thread).
     */
    public static void networkThread(Runnable runnable) {
        new Thread(runnable, "networkThread").start();
    }
}
