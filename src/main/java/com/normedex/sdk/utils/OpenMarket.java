package com.normedex.sdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Opens the app's page in an app market, so the user can rate it.
 */
public class OpenMarket {

    /**
     * Records the rating visit (BaseUtils.hasGoodRate) once a market opened; says so when the
     * device has no market.
     */
    public static void go(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
            // This runs only after startActivity returns. A device with no market throws before
            // the rate mark is written.
            Spu.saveV(activity, Spu.VSpu.rate.name());
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有找到应用市场");
        }
    }
}
