package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for Tencent MTA's configuration (not served). It reaches no server, so there are no
 * custom properties: getCustomProperty gives the default.
 */
public class StatConfig {

    public static void setInstallChannel(Context context, String channel) {
    }

    public static String getCustomProperty(String key, String defaultValue) {
        return defaultValue;
    }
}
