/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry). Own code
 * written from this app's callers: it builds on the support library's SwipeRefreshLayout, so pulling
 * the content down starts a refresh as well.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** A container (for one scrolling child) whose refresh is started by a pull or by autoRefresh(). */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // named in full: inside a SwipeRefreshLayout the short name means SwipeRefreshLayout's own listener
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a pull by the user
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        // The listener is called at once. SmartRefreshLayout first animates its header, so there
        // the listener runs later.
        notifyRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
