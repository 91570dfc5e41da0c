/*
 * Stand-in for NewbieGuide's builder (com.app.hubert.guide, served by no registry). Own code written
 * from this app's callers; only the members they call.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a guide's pages and shows them one after the other over the screen. A guide is known by
 * its label: unless alwaysShow(true), a label already shown (remembered in SharedPreferences) is not
 * shown again.
 */
public class Builder {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final Fragment fragment;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public Builder(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * Shows the first page now; for a fragment not yet on screen (a pager tab is told it is visible
     * before it is resumed), as soon as it is resumed.
     */
    public void show() {
        if (label == null || label.isEmpty()) {
            throw new IllegalArgumentException("a guide needs a label");
        }
        if (pages.isEmpty()) {
            return;
        }
        if (activity != null) {
            showOver(activity);
            return;
        }
        if (fragment.isResumed() && fragment.getActivity() != null) {
            showOver(fragment.getActivity());
            return;
        }
        final FragmentManager manager = fragment.getFragmentManager();
        if (manager == null) {
            return;
        }
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                if (f == fragment) {
                    manager.unregisterFragmentLifecycleCallbacks(this);
                    showOver(f.getActivity());
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (f == fragment) {
                    manager.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
    }

    private void showOver(Activity host) {
        SharedPreferences prefs = host.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && prefs.getBoolean(label, false)) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        showPage(host, decor, 0);
    }

    private void showPage(final Activity host, final ViewGroup decor, final int index) {
        final GuideLayout layout = new GuideLayout(host, pages.get(index));
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(layout);
                if (index + 1 < pages.size()) {
                    showPage(host, decor, index + 1);
                }
            }
        };
        layout.setOnNextListener(next);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
