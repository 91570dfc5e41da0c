/*
 * Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide, served by no registry). Own code written
 * from this app's callers; the getters are for the guide's own classes.
 */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: a layout shown over the screen, with views of the screen left undimmed. */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] nextViewIds = new int[0];
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Leaves this view of the screen undimmed (a null view is skipped). */
    public GuidePage addHighLight(View view) {
        if (view != null) {
            highLights.add(view);
        }
        return this;
    }

    /**
     * @param layoutResId the page's layout
     * @param nextViewIds views of that layout whose tap moves on to the next page (or closes the
     *                    guide after the last one)
     */
    public GuidePage setLayoutRes(int layoutResId, int... nextViewIds) {
        this.layoutResId = layoutResId;
        this.nextViewIds = nextViewIds == null ? new int[0] : nextViewIds;
        return this;
    }

    /** Whether a tap anywhere on the page moves on as well. */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getNextViewIds() {
        return nextViewIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }
}
