/*
 * Holds the app config that WebAPI parses from JSON with Gson, so the field names follow the JSON
 * keys. @Keep stops shrinking from renaming them. Serializable is needed because WebApiCallback
 * only accepts Serializable types.
 */
package com.valsavia.screenshot.vo;

import android.support.annotation.Keep;

import com.normedex.vvv.utils.AdSwitchUtils;

import java.io.Serializable;

@Keep
public class AppConfigVO implements Serializable {

    private boolean paySwitch;
    /**
     * Gson builds this class through its no-arg constructor, so this default remains when the JSON
     * has no qq key.
     */
    private String  qq = "123456789";
    private String  weixin;
    private String  guider_url;
    private String  buy_agreement_url;

    @Override
    public String toString() {
        return "AppConfigVO{" +
                "paySwitch=" + paySwitch +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                ", guider_url='" + guider_url + '\'' +
                ", buy_agreement_url='" + buy_agreement_url + '\'' +
                '}';
    }

    public String getBuy_agreement_url() {
        return buy_agreement_url;
    }

    public void setBuy_agreement_url(String buy_agreement_url) {
        this.buy_agreement_url = buy_agreement_url;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getGuider_url() {
        return guider_url;
    }

    public void setGuider_url(String guider_url) {
        this.guider_url = guider_url;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * 支付开关
     * 服务器开关 && C1
     */
    public boolean isPaySwitch() {
        // The server value alone cannot enable payment; both it and AdSwitchUtils.Sws.C1.flag must
        // be true. For example, paySwitch true with the flag false gives false.
        return paySwitch && AdSwitchUtils.Sws.C1.flag;
    }

    public void setPaySwitch(boolean paySwitch) {
        this.paySwitch = paySwitch;
    }
}
