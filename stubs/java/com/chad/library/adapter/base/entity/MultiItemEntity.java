/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library 2.x, served by no
 * registry). Own code written from this app's callers.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type picks the
 * layout the adapter inflates for it.
 */
public interface MultiItemEntity {

    int getItemType();
}
