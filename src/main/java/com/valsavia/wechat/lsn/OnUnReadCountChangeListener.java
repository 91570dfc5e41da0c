/*
 * Declares one callback fired when an unread message count changes.
 */
package com.valsavia.wechat.lsn;

/**
 * @Description 未读数目改变的监听
 */
public interface OnUnReadCountChangeListener {

    void onUnReadCountChange();

}
