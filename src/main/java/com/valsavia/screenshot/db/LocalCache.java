/*
 * Keeps the app config and a time-limited developer VIP flag in ACache, mirroring each into
 * WechatVIPUtil, and combines them with order state to decide access. isUnlockViP grants access
 * when the payment switch is off or the user counts as VIP.
 */
package com.valsavia.screenshot.db;

import android.content.Context;

import com.normedex.sdk.utils.ACache;
import com.valsavia.screenshot.vo.AppConfigVO;
import com.valsavia.wechat.util.WechatVIPUtil;
import com.evtatro.sdk.payment.vo.OrderBeanV2;

/**
 * 本地缓存
 */
public class LocalCache {
    private static final String TAG = "LocalCache";

    /**
     * APP配置
     */
    public static void setAppConfigVO(Context context, AppConfigVO vo) {
        // vo must not be null, since the next line reads its pay switch.
        ACache.get(context).put("AppConfigVO", vo);
        WechatVIPUtil.setVIPSwitch(context, vo.isPaySwitch());
    }

    public static AppConfigVO getAppConfigVO(Context context) {
        Object vo = ACache.get(context).getAsObject("AppConfigVO");
        // A missing or unreadable entry yields a default AppConfigVO, so callers never receive
        // null.
        if (vo == null) {
            return new AppConfigVO();
        } else {
            return (AppConfigVO) vo;
        }
    }

    /**
     * 设置VIP，程序内开关，有效期一小时
     */
    public static void setDevVIP(Context context, Boolean isVIP) {
        // Both stores use a lifetime of 3600 seconds; once it runs out, getDevVIP falls back to
        // false.
        ACache.get(context).put("setDevVIP", isVIP, 3600);
        WechatVIPUtil.setVIP(context, isVIP, 3600);
    }

    public static boolean getDevVIP(Context context) {
        Object vo = ACache.get(context).getAsObject("setDevVIP");
        if (vo == null) {
            return false;
        } else {
            return (Boolean) vo;
        }
    }

    /**
     * 判断VIP
     */
    public static boolean isVIP(Context context) {
        // The developer flag is checked first and overrides the order state.
        if (getDevVIP(context)) {
            return true;
        }
        return OrderBeanV2.hasViP();
    }

    /**
     * 是否解锁VIP
     */
    public static boolean isUnlockViP(Context context) {
        boolean isPayON = getAppConfigVO(context).isPaySwitch();
        boolean hasViP = isVIP(context);
        // With the pay switch off the result is true whatever the VIP state; with it on, a user
        // who is not VIP gets false.
        return !isPayON || hasViP;
    }


}
