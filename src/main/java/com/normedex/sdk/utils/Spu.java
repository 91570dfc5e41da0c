package com.normedex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences values. The static methods use the SDK's own file; "suc" marks a key as set
 * (accepted, on), "fail" as refused (off).
 */
public class Spu {

    /**
     * Renaming this file name leaves every value stored under the old name unreadable.
     */
    private static final String SPU_NAME = "normedex_spu";
    public static final String SUC = "suc";
    public static final String FAIL = "fail";

    /**
     * Keys of the SDK's own values.
     */
    public enum VSpu {
        /** the agreement screen was accepted */
        agreement,
        /** debug tools are on */
        debug,
        /** every ad switch forced on (suc) or off (fail) */
        ads,
        /** the privacy dialog was accepted */
        privacy,
        /** the user went to the market to rate the app */
        rate
    }

    private final SharedPreferences sp;

    public Spu(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String loadStringSharedPreference(String key) {
        return sp.getString(key, null);
    }

    public void saveSharedPreferences(String key, String value) {
        // apply writes to disk in the background, but a read in the same process sees the new
        // value at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Marks key with "suc".
     */
    public static void saveV(Context context, String key) {
        saveV(context, key, SUC);
    }

    public static void saveV(Context context, String key, String value) {
        // A null context or blank key is ignored silently, so nothing is stored.
        if (context == null || StringUtils.isNullStr(key)) {
            return;
        }
        new Spu(context, SPU_NAME).saveSharedPreferences(key, value);
    }

    /**
     * The stored value, or null when there is none or no context.
     */
    public static String loadV(Context context, String key) {
        if (context == null || StringUtils.isNullStr(key)) {
            return null;
        }
        return new Spu(context, SPU_NAME).loadStringSharedPreference(key);
    }

    public static boolean isSucV(String value) {
        // The comparison ignores case. An unset key (null) is neither suc nor fail, so callers
        // must treat "unset" as its own state.
        return StringUtils.equalsIgnoreCase(SUC, value);
    }

    public static boolean isFailV(String value) {
        return StringUtils.equalsIgnoreCase(FAIL, value);
    }
}
