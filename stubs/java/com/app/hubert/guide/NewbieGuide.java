/*
 * Stand-in for NewbieGuide (com.app.hubert.guide, served by no registry). Own code written from this
 * app's callers; only the members they call.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/**
 * Starts a guide: {@code NewbieGuide.with(host).setLabel(..).alwaysShow(..).addGuidePage(..).show()}.
 */
public class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The guide is shown over the fragment's activity, once the fragment is resumed. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
