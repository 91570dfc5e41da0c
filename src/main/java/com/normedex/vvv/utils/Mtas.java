/*
 * Supplies fallback configuration strings and sends lifecycle, page, error and event calls to
 * three analytics libraries: MobclickAgent/OnlineConfigAgent, StatService/StatConfig and
 * FlowerCollector. init must run once before the others are useful. The static isInit flag stops
 * repeat setup until onKillProcess clears it. Each library call sits in its own try block, so a
 * failure in one library is logged and the others still run. getOnlineValue reads a remote config
 * key from the three libraries in turn and returns the first non-empty answer.
 */
package com.normedex.vvv.utils;

import android.app.Activity;
import android.app.ui.FeedbackService;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.sunflower.OnlineConfigListener;
import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.ui.aid.MyTipDialog;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.StringUtils;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.valsavia.mta.util.XMBApi;

import org.json.JSONObject;

public class Mtas {
    private static final String TAG = Mtas.class.getSimpleName();
    /**
     * Set at the end of init and cleared by onKillProcess; it is the only guard against
     * initialising the libraries twice.
     */
    private static boolean isInit;
    public static final String Version = "907291";
    public static final String defChannel = "channel_mix";
    /**
     * The key defaults hold "##"-separated parts; init keeps only the text before the first "##",
     * or the whole string when there is none.
     */
    public static final String defUmKey = "YOUR_UMENG_APP_KEY##ID@@Um$Demo$Sample";
    public static final String defTaKey = "YOUR_TA_APP_KEY##ID@@Tx$Demo$Sample";
    public static final String defXfKey = "YOUR_XF_APP_ID##ID@@Xf$Demo$Sample";
    public static final String defYkKey = "YOUR_YK_CLIENT_ID";
    public static final String defGgID = "ca-app-pub-3940256099942544/6300978111##ca-app-pub-3940256099942544/1033173712##HF##CP@@Gg$Test$admob";
    public static final String defQqID = "1101152570##9079537218417626401##8575134060152130849##5000709048439488$2050206699818455$7030020348049331##8863364436303842593##ID##HF##CP##JFQ##KP@@Qq$Test$gdt";
    public static final String defJzID = "jz_id";
    public static final String defDydID = "dyd_id";
    public static final String defFoID = "fo_id";
    public static final String defOpID = "op_id";
    public static final int defDays = 15;
    public static final String defZcUrls = "youku.com|le.com|mgtv.com|sohu.com|tudou.com|pptv.com|wasu.cn|iqiyi.com|qq.com";
    public static final String defAppDate = "2019年03月16日";
    public static final String defReleaseDate = "2066/06/06";
    public static final String defAgencyKey = "xmb_mta_sdk";
    public static final String defMtaUrl = "https://api.example";
    public static final int defKpGapSecond = 120;
    public static final int defFbPeriod = 600;
    public static final boolean defVerSp = true;
    public static boolean isCrazyAd;

    /**
     * Returns null when key is empty or when value already has content, so callers only get a
     * default when their own value is missing. Keys are matched case-insensitively against the Vs
     * keys and then the Ads keys. For example, the gap_days key with an empty value yields "15",
     * and an unknown key yields null.
     */
    public static String getDefValue(String key, String value) {
        if (StringUtils.isNullStr(key) || !StringUtils.isNullStr(value)) {
            return null;
        }
        String defValue = null;
        if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.um_key.getKey())) {
            defValue = Mtas.defUmKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.ta_key.getKey())) {
            defValue = Mtas.defTaKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.xf_key.getKey())) {
            defValue = Mtas.defXfKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.yk_key.getKey())) {
            defValue = Mtas.defYkKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.release_date.getKey())) {
            defValue = Mtas.defReleaseDate;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.gap_days.getKey())) {
            defValue = String.valueOf(Mtas.defDays);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.zc_urls.getKey())) {
            defValue = Mtas.defZcUrls;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.app_date.getKey())) {
            defValue = Mtas.defAppDate;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.agency_key.getKey())) {
            defValue = Mtas.defAgencyKey;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.mta_url.getKey())) {
            defValue = Mtas.defMtaUrl;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.kp_gap_second.getKey())) {
            defValue = String.valueOf(Mtas.defKpGapSecond);
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Vs.fb_period.getKey())) {
            defValue = String.valueOf(Mtas.defFbPeriod);
        }

        // This chain runs after the Vs chain instead of as an else branch. If a key matched in
        // both, the Ads default would replace the Vs one. For Qq and Op the earlier value, usually
        // null, is kept.
        if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Gg.getKey())) {
            defValue = Mtas.defGgID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Qq.getKey())) {
            // Qq gets no default id here
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Jz.getKey())) {
            defValue = Mtas.defJzID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Dyd.getKey())) {
            defValue = Mtas.defDydID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Fo.getKey())) {
            defValue = Mtas.defFoID;
        } else if (StringUtils.equalsIgnoreCase(key, AdSwitchUtils.Ads.Op.getKey())) {
            // Op gets no default id here
        }

        return defValue;
    }


    /**
     * Calls made with a null context, or after a successful run without an onKillProcess in
     * between, do nothing. The three library setups run in order, each in its own try block.
     * isInit is set even if some of them threw, so a failed library is not retried on later calls.
     */
    public static void init(Context context) {
        if (context == null || isInit) return;

        try {
            // disabled: the condition is always false
            if ("Test".equals("##")) {
                String umKey = StringUtils.getValue(AppUtils.getMetaData(context,
                        "UMENG_APPKEY"), Mtas.defUmKey);
                String umChannel = StringUtils.getValue(AppUtils.getMetaData(context,
                        "UMENG_CHANNEL"), Mtas.defChannel);
                OnlineConfigAgent.getInstance().updateOnlineConfig(context, umKey.split("##")[0], umChannel);
            }
            // Starts the remote config fetch before UMConfigure.init, using the library's own
            // settings. getOnlineValue reads from this agent first.
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
            // The manifest meta-data value is used when present; otherwise the built-in default
            // key and channel are used.
            String umKey = StringUtils.getValue(AppUtils.getMetaData(context,
                    "UMENG_APPKEY"), Mtas.defUmKey);
            String umChannel = StringUtils.getValue(AppUtils.getMetaData(context,
                    "UMENG_CHANNEL"), Mtas.defChannel);
            UMConfigure.init(context, umKey.split("##")[0], umChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.setCatchUncaughtExceptions(true);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }

        try {
            // Gid.getValueDef reads the resource named by ta_key and returns defTaKey when that
            // resource is missing.
            String taKey = (String) Gid.getValueDef(context, AdSwitchUtils.Vs.ta_key.getResID(), Mtas.defTaKey);
            String taChannel = StringUtils.getValue(AppUtils.getMetaChannel(context),
                    Mtas.defChannel);
            // The install channel is built by StringUtils.concat with "#" from the package name,
            // the app version name and the meta channel, or defChannel.
            StatConfig.setInstallChannel(context, StringUtils.concat("#", context
                    .getPackageName(), AppUtils.getVersionName(context), taChannel));
            StatService.startStatService(context, taKey.split("##")[0], "3.4.7");
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }

        try {
            FlowerCollector.setAppid((((String) Gid.getValueDef(context,
                    AdSwitchUtils.Vs.xf_key.getResID(), defXfKey)).split("##")[0]));
            FlowerCollector.setChannel(StringUtils.getValue(AppUtils.getMetaChannel(context),
                    defChannel));
            // The callback may arrive later, on a thread chosen by the library. Each payload is
            // stored under "xf.online" in BaseUtils' map and replaces any earlier one.
            FlowerCollector.updateOnlineConfig(context, new OnlineConfigListener() {
                @Override
                public void onDataReceived(JSONObject object) {
                    BaseUtils.addMap("xf.online", object);
                }
            });
            FlowerCollector.openPageMode(true);
            FlowerCollector.setCaptureUncaughtException(true);
            FlowerCollector.setCatchAnr(true);
            FlowerCollector.setCollectWfEnable(true);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }

        // This is reached even when every try block above failed.
        isInit = true;

    }

    /**
     * Resume calls go to all three libraries before onPageStart. onPause reverses the order and
     * ends the page before pausing. Keeping the two mirrored lets each page span sit inside its
     * resume/pause pair.
     */
    public static void onResume(Activity context) {
        if (context == null) return;
        MobclickAgent.onResume(context);
        StatService.onResume(context);
        FlowerCollector.onResume(context);
        onPageStart(context);
        // feedback polling (when Sws.Fb_Period is on), which onKillProcess stops
        FeedbackService.addNotification();
    }

    public static void onPause(Activity context) {
        if (context == null) return;
        onPageEnd(context);
        MobclickAgent.onPause(context);
        StatService.onPause(context);
        FlowerCollector.onPause(context);
    }

    /**
     * The page name is the activity's simple class name. Two activities with the same simple name
     * in different packages are therefore counted as one page.
     */
    public static void onPageStart(Activity context) {
        if (context == null) return;
        MobclickAgent.onPageStart(context.getClass().getSimpleName());
        FlowerCollector.onPageStart(context.getClass().getSimpleName());
    }

    /**
     * The page name must match the one used by onPageStart for the same activity, or the libraries
     * see unmatched page spans.
     */
    public static void onPageEnd(Activity context) {
        if (context == null) return;
        MobclickAgent.onPageEnd(context.getClass().getSimpleName());
        FlowerCollector.onPageEnd(context.getClass().getSimpleName());
    }

    /**
     * Does nothing for a null context or an empty error. Otherwise the error goes to MobclickAgent
     * and to FlowerCollector under the "xf.error" tag. It also goes to XMBApi, but only when
     * BaseUtils.IsCj approves this context.
     */
    public static void reportError(Context context, String error) {
        if (context == null || StringUtils.isNullStr(error)) return;
        try {
            MobclickAgent.reportError(context, error);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            FlowerCollector.onError(context, "xf.error", error);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            // IsCj is itself inside the try, so an exception it throws is logged like a failed
            // send.
            if (BaseUtils.IsCj(context))
                XMBApi.reportBigData(error);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * Only eid is checked. A null or empty value is passed on unchanged to all four receivers, and
     * XMBApi only gets it when IsCj allows.
     */
    public static void reportEvent(Context context, String eid, String value) {
        if (context == null || StringUtils.isNullStr(eid)) return;
        try {
            MobclickAgent.onEvent(context, eid, value);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            StatService.trackCustomEvent(context, eid, value);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            FlowerCollector.onEvent(context, eid, value);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        try {
            if (BaseUtils.IsCj(context))
                XMBApi.sendEvent(eid, value);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * StatService has no kill call here.
     */
    public static void onKillProcess(Context context) {
        if (context == null) return;
        try {
            FeedbackService.cleanNotification();
            MobclickAgent.onKillProcess(context);
            FlowerCollector.onKillProcess(context);
            // isInit is cleared last inside the same try block. If an earlier call throws, the
            // flag stays true and a later init call will do nothing.
            isInit = false;
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null context or empty key. Otherwise it tries OnlineConfigAgent, then
     * FlowerCollector, then StatConfig's custom property. Each later source is asked only when the
     * result so far is null or empty. The result may still be empty if all three have nothing.
     */
    public static String getOnlineValue(Context context, String key) {
        if (context == null || StringUtils.isNullStr(key))
            return null;
        String value = null;
        try {
            value = OnlineConfigAgent.getInstance().getConfigParams(context, key);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
            // An exception here leaves value null, so the next source is tried.
            value = null;
        }
        if (StringUtils.isNullStr(value)) {
            try {
                value = FlowerCollector.getOnlineParams(context, key);
            } catch (Exception e) {
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
                e.printStackTrace();
            }
        }
        if (StringUtils.isNullStr(value)) {
            try {
                value = StatConfig.getCustomProperty(key, null);
            } catch (Exception e) {
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * No version check takes place here. When isShow is true, a fixed "already latest version" tip
     * dialog is shown; otherwise the method does nothing.
     */
    public static void checkUpdate(final Context context, boolean isShow) {
        if (context == null)
            return;
        if (isShow) {
            MyTipDialog.popDialog(context, "当前已经是最新版本.");
        }

    }
}
