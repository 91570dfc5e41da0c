/*
 * Stores and reads two on/off flags in the ACache store obtained from the context: a VIP switch
 * and a VIP status. For true, each setter writes a fixed marker string, and for false it writes
 * "F". Each reader returns true only when the stored string equals its marker ignoring case, so a
 * missing entry or "F" reads as false.
 */
package com.valsavia.wechat.util;

import android.content.Context;

import com.normedex.sdk.utils.ACache;

public class WechatVIPUtil {
    public static void setVIPSwitch(Context context,boolean open){
        if(open) {
            ACache.get(context).put("isOpenVIP","3BAS0C9BH75ASDFG");
        }else{
            ACache.get(context).put("isOpenVIP","F");
        }
    }

    public static boolean isVIPSwitch(Context context){
        String key = ACache.get(context).getAsString("isOpenVIP");
        // The null check makes an absent entry read as false instead of throwing.
        if(key != null && key.equalsIgnoreCase("3BAS0C9BH75ASDFG")) {
            return true;
        }else{
            return  false;
        }
    }

    public static void setVIP(Context context,boolean isVIP){
        if(isVIP) {
            ACache.get(context).put("wechat_is_vip","IE093N3ZN038106");
        }else{
            ACache.get(context).put("wechat_is_vip","F");
        }
    }

    /**
     * Only the true case passes saveTime to ACache.put; the "F" value is written without it.
     */
    public static void setVIP(Context context,boolean isVIP,int saveTime){
        if(isVIP) {
            ACache.get(context).put("wechat_is_vip","IE093N3ZN038106",saveTime);
        }else{
            ACache.get(context).put("wechat_is_vip","F");
        }
    }

    public static boolean isVIP(Context context){
        // Compares against the same marker that both setVIP overloads write.
        String key = ACache.get(context).getAsString("wechat_is_vip");
        if(key != null && key.equalsIgnoreCase("IE093N3ZN038106")) {
            return true;
        }else{
            return  false;
        }
    }
}
