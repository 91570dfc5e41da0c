package com.android.vy;

import android.content.Context;

/**
 * Stand-in for the app's hidden-strings engine, which is not available. It decodes nothing: init
 * reports that no engine is loaded and decode returns its argument unchanged, so the texts and
 * addresses it would reveal stay hidden.
 */
public class XSEUtils {

    /**
     * False: no engine is loaded.
     */
    public static boolean init(Context context) {
        return false;
    }

    /**
     * The argument, unchanged.
     */
    public static String decode(Context context, String encoded) {
        return encoded;
    }
}
