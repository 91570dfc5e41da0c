/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh, served by no
 * registry). Own code written from this app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a refresh starts, by pulling down or through autoRefresh(). */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
