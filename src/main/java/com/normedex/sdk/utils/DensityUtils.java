package com.normedex.sdk.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. For
        // example, 10 dp at density 2.75 is 27.5, which becomes 28 px.
        return (int) (dp * density + 0.5f);
    }
}
