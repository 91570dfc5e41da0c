/*
 * Holds the current account's display name, account id, avatar, wallet amounts and shared chat
 * background as a single object cached in ACache under the key "WechatAppInfoBean". get() reads
 * that object back or falls back to a new default instance. putOrUptate() overwrites the cached
 * copy, so changes to a bean from get() stay in memory until it is passed back to putOrUptate().
 */
package com.valsavia.wechat.bean;

import android.content.Context;
import android.support.annotation.Keep;

import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.utils.ACache;
import com.valsavia.wechat.R;

import java.io.Serializable;

@Keep
public class WechatAppInfoBean implements Serializable {

    public static WechatAppInfoBean get(Context context) {
        //获得ACache对象
        ACache mCache = ACache.get(context);
        WechatAppInfoBean bean = (WechatAppInfoBean) mCache.getAsObject("WechatAppInfoBean");
        // On a null read the new default bean is returned but not written, so the cache stays
        // empty until putOrUptate is called.
        return bean != null ? bean : new WechatAppInfoBean();
    }

    public static void putOrUptate(Context context, WechatAppInfoBean bean) {
        //获得ACache对象
        ACache mCache = ACache.get(context);
        // Uses the same key as get(); the key string must stay identical in both places or earlier
        // saves can no longer be read.
        mCache.put("WechatAppInfoBean", bean);
    }


    /**
     * 当前微信账号信息
     */
    private String name = Utils.getApp().getString(R.string.wechat_default_my_name);
    /**
     * These defaults come from string resources through Utils.getApp(), so every construction,
     * including the fallback in get(), needs Utils already initialised with the Application.
     */
    private String wechat_id = Utils.getApp().getString(R.string.wechat_default_my_id);
    private String avatar;


    /**
     * 当前微信零钱信息
     */
    private String lingqian = "0.00";
    private String lingqiantong = "0.00";
    private String lingqiantongRate = "3.17";


    private String chatCommonBG;

    public WechatAppInfoBean() {
    }

    public String getLingqian() {
        return lingqian;
    }

    public void setLingqian(String lingqian) {
        this.lingqian = lingqian;
    }

    public String getLingqiantong() {
        return lingqiantong;
    }

    public void setLingqiantong(String lingqiantong) {
        this.lingqiantong = lingqiantong;
    }

    public String getLingqiantongRate() {
        return lingqiantongRate;
    }

    public void setLingqiantongRate(String lingqiantongRate) {
        this.lingqiantongRate = lingqiantongRate;
    }

    public String getChatCommonBG() {
        return chatCommonBG;
    }

    public void setChatCommonBG(String chatCommonBG) {
        this.chatCommonBG = chatCommonBG;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}
