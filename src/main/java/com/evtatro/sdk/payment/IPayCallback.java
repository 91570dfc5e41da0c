/*
 * Callback receiving a VIP code, name, price string and its ViPConfigVO item.
 */
package com.evtatro.sdk.payment;

import com.evtatro.sdk.payment.vo.ViPConfigVO;

public interface IPayCallback {

    void onPay(String vipCode, String vipName, String vipPrice, ViPConfigVO.ViPItem item );
}
