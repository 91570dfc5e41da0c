/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, served by no
 * registry). Own code written from this app's callers; only the members they call.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A pull-to-refresh container as its users see it. */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Shows the refreshing state and calls the listener; false when a refresh is already running. */
    boolean autoRefresh();

    /** Ends the refreshing state. */
    RefreshLayout finishRefresh();
}
