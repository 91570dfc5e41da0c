package com.iflytek.sunflower;

import android.content.Context;

/**
 * Stand-in for iFlytek's sunflower analytics collector (not served). It reports nowhere and
 * receives no online values: the listener is never called and getOnlineParams finds none.
 */
public class FlowerCollector {

    public static void setAppid(String appId) {
    }

    public static void setChannel(String channel) {
    }

    public static void updateOnlineConfig(Context context, OnlineConfigListener listener) {
    }

    public static String getOnlineParams(Context context, String key) {
        return null;
    }

    public static void openPageMode(boolean open) {
    }

    public static void setCaptureUncaughtException(boolean capture) {
    }

    public static void setCatchAnr(boolean catchAnr) {
    }

    public static void setCollectWfEnable(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId, String value) {
    }

    public static void onError(Context context, String errorId, String error) {
    }

    public static void onKillProcess(Context context) {
    }
}
