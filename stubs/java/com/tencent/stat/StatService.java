package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for Tencent MTA's statistics service (not served). It reports nowhere.
 */
public class StatService {

    /**
     * False: no service is started.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        return false;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
