package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for Umeng's online configuration agent (no served artifact). It reaches no server,
 * so no online value is ever set: getConfigParams finds none.
 */
public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }

    public void updateOnlineConfig(Context context, String appKey, String channel) {
    }

    /**
     * Null: there are no online values.
     */
    public String getConfigParams(Context context, String key) {
        return null;
    }
}
