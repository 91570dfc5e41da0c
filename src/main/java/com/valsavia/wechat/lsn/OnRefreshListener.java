/*
 * Declares one callback that asks a listener to refresh its content.
 */
package com.valsavia.wechat.lsn;

public interface OnRefreshListener {

    void refresh();

}
