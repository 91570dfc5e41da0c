/*
 * Keeps process-wide ad and feature switches as mutable state on three enums: Ads for ad sources
 * with a flag, an id and a class name, Sws for feature switches, and Vs for named config values.
 * initAdInfo sets the flags from the manifest channel and a per-version value, then
 * configOnlineValue fills ids and values, and a saved override is applied last. Config text is a
 * list of tokens joined by "$$", such as "tab_open$$boot_close", and is read by substring checks
 * in myContains. Most methods read the static sAct, so getInstance must first be called with a
 * non-null Context.
 */
package com.normedex.vvv.utils;

import android.content.Context;

import com.normedex.sdk.ui.BaseUtils;
import com.normedex.sdk.utils.AppUtils;
import com.normedex.sdk.utils.DateUtils;
import com.normedex.sdk.utils.Fs;
import com.normedex.sdk.utils.Gid;
import com.normedex.sdk.utils.Spu;
import com.normedex.sdk.utils.StringUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Arrays;

public class AdSwitchUtils {

    /**
     * Suffixes that myContains uses to choose between inverted and plain matching of a key.
     */
    private static final String VALUE_SUFFIX = "_value";
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    private static final String VERSION_HEAD = "V_";
    private static final String ID_SUFFIX = "_id";
    private static final String CLOSE_SUFFIX = "_close";
    private static final String OPEN_SUFFIX = "_open";

    /**
     * Lazily created singleton; the enums also reach it through getInstance(sAct).
     */
    private static AdSwitchUtils sAdSwitchUtils;
    /**
     * Shared by the singleton and all three enums, and replaced only when getInstance gets a
     * non-null Context.
     */
    private static Context sAct;

    private AdSwitchUtils() {
    }

    /**
     * Each call with a non-null Context replaces sAct and asks OnlineConfigAgent to refresh, and
     * any exception there is only printed. Mtas.init runs on every call, even with null, as main2
     * does.
     */
    public static AdSwitchUtils getInstance(Context act) {

        if (act != null) {
            sAct = act;
            try {

                OnlineConfigAgent.getInstance().updateOnlineConfig(sAct);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (sAdSwitchUtils == null) {
            sAdSwitchUtils = new AdSwitchUtils();
        }

        Mtas.init(act);

        return sAdSwitchUtils;
    }


    /**
     * Each constant holds mutable flag, appID and pn fields, so its state is shared by the whole
     * process.
     */
    public enum Ads {

        T1, T2, T3, T4, T5,
        Qq, Fo, Op, Qh,
        Xm, Vo, Hw, Al, Ym, Xf, Wp, Dl, Az,
        Gg, Du,
        Fb, Cb, Vg,
        Im, Jz, Dyd, Qm, Kg,
        Mix, Other, E1, E2, E3, E4, E5, End;


        @Override
        public String toString() {

            String str = "";
            try {
                // Null fields are cut out; for example T1 with flag false and no appID or pn gives
                // "0.T1:false/null/null" and then "0.T1:false".
                str = ordinal() + "." + name() + ":" + flag + "/" + appID + "/" + pn;
                return str.replace("/null", "");

            } catch (Exception e) {

                e.printStackTrace();
            }

            return str;
        }

        /**
         * close and getCloseKey give the same text, for example "t1_close"; config only uses
         * getCloseKey.
         */
        public String close() {
            return (name() + "_close").toLowerCase();
        }

        public String getKey() {
            return (name() + "_id").toLowerCase();
        }

        public String open() {
            return (name() + "_open").toLowerCase();
        }

        public String getCloseKey() {
            return (name() + "_close").toLowerCase();
        }

        public boolean flag = false;

        public String appID;

        public String pn;

        /**
         * Builds plain text such as "R.string.t1_id", which Gid.getID takes in place of a compiled
         * resource reference.
         */
        public String getResID() {
            return "R.string." + getKey();
        }

        public static String toAllString() {
            return Arrays.toString(Ads.values());
        }

        public static void configState(boolean flag) {
            for (Ads token : Ads.values()) {
                token.flag = flag;
            }
        }


        /**
         * Through myContains' inverted rule for _id and _close keys, a source stays on only when
         * neither its "_id" nor its "_close" key appears. With
         * "tab_open$$boot_close$$gg_id$$jx_close", Gg turns off because "gg_id" is present, while
         * T1 stays on.
         */
        public static void config(String textID) {
            for (Ads adsToken : Ads.values()) {
                adsToken.flag = myContains(textID, adsToken.getKey()) &&
                        myContains(textID, adsToken.getCloseKey());
            }
        }

        /**
         * For each source the id is looked up in order: channel head plus "_" plus key, then
         * package name plus "_" plus key, then getOnlineValue with the string resource found by
         * Gid.getID. The first non-blank result is kept.
         */
        public static void configID() {
            Ads[] tokens = Ads.values();
            for (Ads adsToken : tokens) {

                String textID = adsToken.getResID();

                adsToken.appID =
                        Mtas.getOnlineValue(
                                sAct, AppUtils.getMetaChannelHead(sAct) + "_" + adsToken.getKey());

                if (isNullStr(adsToken.appID)) {

                    try {
                        adsToken.appID =
                                Mtas.getOnlineValue(sAct, sAct.getPackageName() + "_" + adsToken.getKey());
                    } catch (Exception e) {
                        adsToken.appID = null;

                        e.printStackTrace();
                    }

                }

                if (isNullStr(adsToken.appID)) {

                    // getInstance(sAct) runs again for each token, so the online config refresh
                    // and Mtas.init repeat once per source here.
                    adsToken.appID = getInstance(sAct).getOnlineValue(
                            adsToken.getKey(), Gid.getID(sAct, textID));
                }

                // A source whose class "com.android.vy.Z" + name cannot be found has its flag
                // forced off and pn cleared, whatever the earlier switch config set.
                adsToken.pn = "com.android.vy.Z" + adsToken.name();
                if (!Fs.findMyClass(adsToken.pn)) {

                    adsToken.flag = false;

                    adsToken.pn = null;
                }
            }

        }

        /**
         * Returns the first source, in declaration order, whose pn contains className; blank input
         * gives null.
         */
        public static Ads getAds(String className) {

            if (isNullStr(className)) {

                return null;
            }

            Ads[] adsTokens = Ads.values();

            for (Ads adsToken : adsTokens) {

                if (StringUtils.containsIgnoreCase(adsToken.pn, className)) {

                    return adsToken;
                }
            }
            return null;
        }

        /**
         * Returns one name per constant, End included, such as "com.x.ZT1" for prefix "com.x"; a
         * blank prefix gives null.
         */
        public static String[] getPN(String pNPrefix) {
            if (!StringUtils.noNullStr(pNPrefix)) {
                return null;
            }

            String[] mPs = new String[Ads.values().length];
            for (int i = 0; i < mPs.length; i++) {
                Ads token = Ads.values()[i];
                mPs[i] = pNPrefix + ".Z" + token.name();
            }

            return mPs;
        }
    }


    /**
     * Position in this list sets behaviour. Constants before All use a "_close" key and are on by
     * default, while All and those after it use an "_open" key and are off by default, so moving a
     * constant changes both.
     */
    public enum Sws {

        Rate, Push, Boot, Kp, Sp, Hf, Cp,
        Ys, Ys1, Ys2, Ys3, Ys4, Ys5,
        Out, ECp, Mix, Other,

        Online, Jx, Kw, Wifi, Wps, Video,
        Agreement, Tbk,
        Hb, Xsp,
        Zfb, Wx, Qq, Pay,

        Launch,
        Ver_Sp, Offline,
        Fb_Period,
        C1, C2, C3, C4, C5, C6, C7, C8, C9, C10,
        All, Notice, Jfq, Tab, Collect, Update, Myweb,
        ERate,
        Exit, O1, O2, O3, O4, O5, O6, O7, O8, O9, O10,
        Open_url,
        //下载地址
        Download_url, Zfb_url, Zfb_key,

        Debug, End;

        public String close() {
            return (name() + "_close").toLowerCase();
        }

        public String open() {
            return (name() + "_open").toLowerCase();
        }

        public boolean flag = false;

        public String toString() {
            return ordinal() + "." + name() + ":" + flag;
        }

        public String getKey() {
            // Example: Kp comes before All and gives "kp_close", while Tab comes after it and
            // gives "tab_open".
            if (ordinal() < Sws.All.ordinal()) {
                return (name() + CLOSE_SUFFIX).toLowerCase();
            } else {
                return (name() + OPEN_SUFFIX).toLowerCase();
            }
        }

        public static String toAllString() {
            return Arrays.toString(Sws.values());
        }

        public static void configState(boolean flag) {
            for (Sws token : Sws.values()) {
                token.flag = flag;
            }
        }

        /**
         * 默认只有一些关键页面开启广告其余关闭
         */
        public static void configDef() {
            for (Sws token : Sws.values()) {
                token.flag = token.ordinal() < Sws.All.ordinal();
            }
        }

        /**
         * With "tab_open$$boot_close$$gg_id$$jx_close", Boot and Jx turn off because their close
         * keys appear, Tab turns on, and Notice stays off because "notice_open" is absent.
         */
        public static void config(String textID) {
            for (Sws sKey : Sws.values()) {
                sKey.flag = myContains(textID, sKey.getKey());
            }
        }
    }


    /**
     * Named config values; the key is the lowercased name and value is filled by configValue.
     */
    public enum Vs {
        rate_text,
        notice_text,
        min_points,
        point_text,

        tieba_url,
        dialog_private,
        site_list,
        kw_list,

        update_url,
        zc_urls,

        um_key,
        ta_key,
        xf_key,
        yk_key,
        zfb_key,
        wx_key,
        qq_key,
        pay_key,
        xmb_key,

        nb_web,
        all_web,
        iqiyi_web,
        youku_web,
        gap_days,
        release_date,
        ver_sp,
        offline,
        fb_period, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10,
        all,
        nb_m3u8,
        all_m3u8,
        iqiyi_m3u8,
        youku_m3u8, exit_rate,
        o1, o2, o3, o4, o5, o6, o7, o8, o9, o10,
        open_url,
        download_url,
        zfb_url,
        mta_url,
        ser_url,
        data_url,
        api_url,
        app_email,
        app_firm,
        app_name,
        app_date,
        agency_key,
        xmb_app_id,
        app_id,
        alipay_app_id,
        kf_tel,
        kf_qq,
        kf_wx,
        kf_email,
        kf_name,
        kp_gap_second,
        cp_gap_second,
        hf_gap_second,
        End;

        public boolean flag = false;
        public String value;

        public String toString() {
            String str = "";
            try {
                str = ordinal() + "." + name() + ":" + value;
                // When value is null the ":null" tail is removed, leaving for example
                // "2.min_points".
                return str.replace(":null", "");

            } catch (Exception e) {

                e.printStackTrace();
            }

            return str;
        }

        public String getKey() {
            return name().toLowerCase();
        }

        public String getResID() {
            return "R.string." + getKey();
        }

        public static String toAllString() {
            return Arrays.toString(Vs.values());
        }

        public static void configState(boolean flag) {
            for (Vs token : Vs.values()) {
                token.flag = flag;
            }
        }

        /**
         * Vs keys carry no suffix, so myContains uses plain substring matching and a flag is on
         * only if its name appears in the text.
         */
        public static void config(String textID) {
            for (Vs adsToken : Vs.values()) {
                adsToken.flag = myContains(textID, adsToken.getKey());

            }
        }

        public static void configValue() {
            for (Vs configToken : Vs.values()) {
                configToken.value = getValueByVs(configToken);
            }
        }

        /**
         * Uses the same three-step lookup as Ads.configID, so a channel-specific value beats a
         * package-wide one, which beats the resource-backed default. A null token gives null.
         */
        public static String getValueByVs(Vs configToken) {

            if (configToken != null) {

                String textID = configToken.getResID();

                String value = Mtas.getOnlineValue(sAct, AppUtils.getMetaChannelHead(sAct) + "_" +
                        configToken.getKey());

                if (isNullStr(value)) {

                    // If reading the package name throws, the error is printed and value stays as
                    // the first lookup left it, so the last fallback still runs.
                    try {
                        value =
                                Mtas.getOnlineValue(sAct, sAct.getPackageName() + "_" +
                                        configToken.getKey());
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }

                if (isNullStr(value)) {

                    value = getInstance(sAct).getOnlineValue(
                            configToken.getKey(), Gid.getID(sAct, textID));
                }
                return value;
            }

            return null;
        }


    }


    /**
     * Goes through reportBugs, so only messages that pass its filters are sent.
     */
    public static void reportError(Context act, String error) {
        getInstance(act).reportBugs(error);
    }

    public static void reportEvent(Context act, String sjKey, String value) {

        // The guard checks the shared sAct, not act, so events are dropped until getInstance has
        // received a non-null Context, even if act is non-null.
        if (sAct != null && !isNullStr(sjKey)) {
            Mtas.reportEvent(act, sjKey, value);
        } else {
            return;
        }

    }

    /**
     * The event key is the SjType name and the value is the current date from DateUtils.
     */
    public static void reportEvent(Context act, SjType type) {
        reportEvent(act, type.name(), DateUtils.getCurDate());
    }

    public enum SjType {

        rate_ok, rate_no, app_begin, app_end, update_ok, update_no, mix, other,
    }

    /**
     * Parses a sample config string into Sws and Ads, prints the results, forces every Sws on and
     * every Ads off, then saves a channel value. getInstance(null) leaves sAct as it was.
     */
    public static void main2(String[] args) {


        Sws.config("tab_open$$boot_close$$gg_id$$jx_close");
        String str = Sws.toAllString();
        Ads.config("tab_open$$boot_close$$gg_id$$jx_close");
        String str2 = Ads.toAllString();

        System.out.println(str2);
        System.out.println(str);
        System.out.println("----------");

        Sws.configState(true);
        Ads.configState(false);

        str2 = Ads.toAllString();
        System.out.println(str2);

        str = Sws.toAllString();
        System.out.println(str);

        AdSwitchUtils.getInstance(null).setCurChannelValue(Sws.Hf.close(), Sws.Cp.close(),
                Sws.Kp.open());
    }


    /**
     * Whitespace-only text counts as empty, just as null does.
     */
    public static boolean isNullStr(String txt) {

        return txt == null || "".equals(txt.trim());
    }

    public static String[] getAry(String str, String split, String[] mAry) {

        return getAry(str, split, mAry, 1);
    }

    /**
     * Falls back to mAry when str is blank, lacks split, or splits into fewer than length parts.
     * String.split reads split as a regular expression while contains reads it literally, so the
     * two can disagree for patterns such as "$$".
     */
    public static String[] getAry(String str, String split, String[] mAry, int length) {

        String[] names = null;
        if (!isNullStr(str) && str.contains(split)) {

            names = str.split(split);

        }

        if (names == null || names.length < length) {

            return mAry;
        }

        return names;
    }

    /**
     * Keys with "_id" or "_close" are inverted, so they count as on unless the key appears; any
     * other key counts only if it appears. For example key "gg_id" in "gg_id$$jx_close" returns
     * false. The "_value"/"_open" branch and the final branch give the same result.
     */
    public static boolean myContains(String configText, String key) {

        if (isNullStr(configText) || isNullStr(key)) {

            return false;
        }

        //不包含key_close/_id值 都算开启
        if (StringUtils.containsIgnoreCase(key, ID_SUFFIX) ||
                StringUtils.containsIgnoreCase(key, CLOSE_SUFFIX)) {

            return !StringUtils.containsIgnoreCase(configText, key);
        } else if (StringUtils.containsIgnoreCase(key, VALUE_SUFFIX) ||
                StringUtils.containsIgnoreCase(key, OPEN_SUFFIX)) {

            return StringUtils.containsIgnoreCase(configText, key);
        } else {

            return StringUtils.containsIgnoreCase(configText, key);

        }

    }

    /**
     * A Boolean sets every flag in Ads, Sws and Vs. A String containing "all_open" or "all_close"
     * anywhere turns everything on or off; other text is parsed per token by the three config
     * methods. Null is reported on stderr, and any other type is ignored.
     */
    public void configAdSwV(Object obj) {
        if (obj == null) {
            System.err.println(getClass().getName() + ":参数异常，请优化代码...");
            return;
        }

        if (obj instanceof Boolean) {
            Boolean flag = (Boolean) obj;
            Ads.configState(flag);
            Sws.configState(flag);
            Vs.configState(flag);
            return;
        }

        if (obj instanceof String) {
            String key = (String) obj;
            if (StringUtils.containsIgnoreCase(key, Sws.All.name() + OPEN_SUFFIX)) {
                configAdSwV(true);
                return;
            } else if (StringUtils.containsIgnoreCase(key, Sws.All.name() + CLOSE_SUFFIX)) {
                configAdSwV(false);
                return;
            } else {
                Ads.config(key);
                Sws.config(key);
                Vs.config(key);
                return;
            }

        }

    }

    /**
     * channelHead falls back to "channel_mix" when no meta channel is found, which matches none of
     * the branches below. Levels other than 0, 1 and 2 change nothing.
     */
    public void configAdType(int adLevel) {
        String channelHead = StringUtils.getValue(AppUtils.getMetaChannel(sAct), "channel_mix");
        if (adLevel == 0) {
            // Level 0 turns everything off and re-enables Ver_Sp, so a saved version value is read
            // next time; then a channel may whitelist a few switches and sources. The "close" and
            // "open" branches reset Ver_Sp along with the rest.
            configAdSwV(false);
            Sws.Ver_Sp.flag = true;

            if (StringUtils.containsIgnoreCase(channelHead, "_kphf") ||
                    StringUtils.equalsIgnoreCase(channelHead, "kphf")) {
                Sws.Kp.flag = Sws.Hf.flag = true;
                Ads.T1.flag = Ads.Qq.flag = Ads.Gg.flag = Ads.Fo.flag = true;
            } else if (StringUtils.containsIgnoreCase(channelHead, "_hf") ||
                    StringUtils.equalsIgnoreCase(channelHead, "hengfu")) {
                Sws.Hf.flag = true;
                Ads.T1.flag = Ads.Qq.flag = Ads.Gg.flag = Ads.Op.flag = true;
            } else if (StringUtils.containsIgnoreCase(channelHead, "_close") ||
                    StringUtils.equalsIgnoreCase(channelHead, "close")) {
                configAdSwV(false);
            } else if (StringUtils.containsIgnoreCase(channelHead, "_open") ||
                    StringUtils.equalsIgnoreCase(channelHead, "open")) {
                configAdSwV(true);
            } else if (StringUtils.containsIgnoreCase(channelHead, "_gg") ||
                    StringUtils.equalsIgnoreCase(channelHead, "google")) {
                Sws.Hf.flag = true;
                Ads.T1.flag = Ads.Qq.flag = Ads.Gg.flag = Ads.Fo.flag = true;
            }

        } else if (adLevel == 1) {
            // Level 1 turns every flag on.
            configAdSwV(true);
        } else if (adLevel == 2) {
            // Level 2 turns on all sources and values, uses the Sws defaults from configDef, then
            // switches specific features off for some channels.
            Ads.configState(true);
            Vs.configState(true);
            Sws.configDef();
            if (StringUtils.containsIgnoreCase(channelHead, "_gg") || StringUtils.equalsIgnoreCase(channelHead, "google")) {
                Sws.Out.flag = Sws.Rate.flag = Sws.Video.flag = false;
                Sws.ERate.flag = true;
            } else if (StringUtils.containsIgnoreCase(channelHead, "_op") || StringUtils.equalsIgnoreCase(channelHead, "oppo")) {
                Sws.Cp.flag = Sws.Tab.flag = false;
            } else if (StringUtils.containsIgnoreCase(channelHead, "_azOld") || StringUtils.equalsIgnoreCase(channelHead, "anzhiOld")) {
                Sws.Cp.flag = Sws.Tab.flag = false;
            } else if (StringUtils.containsIgnoreCase(channelHead, "_hw") || StringUtils.equalsIgnoreCase(channelHead, "huawei")) {
                Sws.Cp.flag = Sws.Tab.flag = false;
            } else if (StringUtils.containsIgnoreCase(channelHead, "_close") || StringUtils.equalsIgnoreCase(channelHead, "close")) {
                configAdSwV(false);
            } else if (StringUtils.containsIgnoreCase(channelHead, "_open") || StringUtils.equalsIgnoreCase(channelHead, "open")) {
                configAdSwV(true);
            }
        }
    }


    /**
     * Runs after the flags are set, because configID turns off sources whose classes are missing;
     * running it earlier would let later flag setting turn them back on.
     */
    public void configOnlineValue() {
        //默认广告参数
        Ads.configID();
        //默认配置
        Vs.configValue();
    }

    /**
     * Dumps the current state of all three enums as text.
     */
    public String getAdSwString() {

        StringBuffer sb = new StringBuffer();

        sb.append("AdsName").append("::\n").append(Ads.toAllString()).append("\n\n");

        sb.append("SwsName").append("::\n").append(Sws.toAllString()).append("\n\n");

        sb.append("VsName").append("::\n").append(Vs.toAllString());

        return sb.toString();
    }

    /**
     * Tries the online value first, then the string resource when textID is positive, then
     * Mtas.getDefValue. A missing context or blank key returns null, and so does any exception,
     * after System.gc() runs.
     */
    public String getOnlineValue(String keyName, int textID) {

        try {

            if (sAct == null || isNullStr(keyName)) {

                return null;
            }

            String value = "";
            value = Mtas.getOnlineValue(sAct, keyName);

            if (textID > 0 && isNullStr(value)) {

                value = Gid.getS(sAct, textID);
            }

            if (isNullStr(value)) {

                value = Mtas.getDefValue(keyName, value);
            }

            return value;
        } catch (Exception e) {

            System.gc();

            e.printStackTrace();
        }

        return null;
    }

    public String getOnlineValue(String keyName) {

        return getOnlineValue(keyName, -1);
    }

    /**
     * Example: version name "1.2.0" gives key "V_1.2.0", used for both online and saved lookups.
     */
    public String getVersionKey() {

        return VERSION_HEAD + AppUtils.getVersionName(sAct);
    }

    public String getVersionOnlineValue(String key) {

        // The "V_" prefix is added only when the key does not already start with it, so "V_1.2.0"
        // and "1.2.0" look up the same key.
        if (!StringUtils.containsIgnoreCaseHead(key, VERSION_HEAD)) {

            key = VERSION_HEAD + key;
        }

        return getOnlineValue(key);
    }

    public String getVersionOnlineValue() {

        return getVersionOnlineValue(AppUtils.getVersionName(sAct));
    }

    public String getVersionSpValue() {

        return Spu.loadV(sAct, getVersionKey());
    }

    public String getVersionValue() {

        String value = "";

        // With Ver_Sp on, StringUtils.getValue is given the saved value first and the online value
        // as fallback; with it off, only the online value is used.
        if (Sws.Ver_Sp.flag) {

            value = getVersionOnlineValue();

            value = StringUtils.getValue(getVersionSpValue(), value);
        } else {

            value = getVersionOnlineValue();

        }

        return value;
    }

    /**
     * 双向校对版本号参数
     */
    public String getVersionValueInfo() {

        return "zx:" + getVersionOnlineValue() + "|" +
                "sp:" + getVersionSpValue();
    }

    /**
     * Blank input is stored as "", and initAdInfo then rebuilds every flag so the new value takes
     * effect at once.
     */
    public void setVersionSpValue(String value) {

        if (StringUtils.noNullStr(value)) {

            Spu.saveV(sAct, getVersionKey(), value);
        } else {

            Spu.saveV(sAct, getVersionKey(), "");
        }
        initAdInfo();
    }

    public void setChannelValue(String ChannelName, String... keys) {
        if (StringUtils.noNullStr(ChannelName) && keys != null) {
            StringBuilder value = new StringBuilder();

            for (String key : keys) {
                if (!StringUtils.isNullStr(key)) {
                    value.append(key);
                    value.append("$$");
                }
            }

            String mValue = ChannelName + "@@" + value.append("##");

            mValue = mValue.replace("$$##", "##");

            mValue = mValue.replace("@@##", "##");

            setVersionSpValue(mValue);
        }
    }

    /**
     * The channel name comes from the UMENG_CHANNEL meta-data entry.
     */
    public void setCurChannelValue(String... keys) {
        String ChannelName = AppUtils.getMetaData(sAct, UMENG_CHANNEL);
        setChannelValue(ChannelName, keys);
    }

    /**
     * True only for text longer than three characters that starts with "NiN", ignoring case.
     */
    public boolean isMyBug(String bug) {

        String head = "NiN";

        return !isNullStr(bug) && bug.length() > head.length() &&
                StringUtils.containsIgnoreCase(bug.substring(0, head.length()), head);
    }

    public void reportBugs(String bug) {

        if (sAct == null || isNullStr(bug)) {

            return;
        }

        // Only messages tagged by isMyBug, or any message when BaseUtils.IsCj is true, reach
        // Mtas.reportError.
        if (isMyBug(bug) || BaseUtils.IsCj(sAct)) {

            Mtas.reportError(sAct, bug);
        }
    }

    /**
     * The manifest channel or the version value set to close, open or debug wins first and saves
     * the debug marker. Otherwise an empty version value falls back to level 0, raised to level 1
     * or 2 by isCrazyAd or AppUtils.isSafetyDay. A non-empty one is parsed for global close/open
     * words or for an entry for this channel.
     */
    public void initAdInfo() {
        if (sAct == null) {
            return;
        }
        try {
            String channel = AppUtils.getMetaData(sAct, UMENG_CHANNEL);
            String versionValue = getVersionValue();
            if (StringUtils.equalsIgnoreCase(channel, "close") || StringUtils.equalsIgnoreCase(versionValue, "close")) {
                Spu.saveV(sAct, Spu.VSpu.debug.name());
                configAdSwV(false);
            } else if (StringUtils.equalsIgnoreCase(channel, "open") || StringUtils.equalsIgnoreCase(versionValue, "open")) {
                Spu.saveV(sAct, Spu.VSpu.debug.name());
                configAdSwV(true);
            } else if (StringUtils.equalsIgnoreCase(channel, "debug") || StringUtils.equalsIgnoreCase(versionValue, "debug")) {
                Spu.saveV(sAct, Spu.VSpu.debug.name());
                configAdType(2);
            } else {
                if (StringUtils.isNullStr(versionValue)) {
                    configAdType(0);
                    if (Mtas.isCrazyAd) {
                        configAdType(1);
                    } else if (AppUtils.isSafetyDay(sAct)) {
                        configAdType(2);
                    }
                } else {
                    if (StringUtils.containsIgnoreCase(versionValue, "alls_close") || StringUtils.equalsIgnoreCase(versionValue, "closes") || StringUtils.equalsIgnoreCase(versionValue, "close")) {
                        configAdSwV(false);
                    } else if (StringUtils.containsIgnoreCase(versionValue, "alls_open") || StringUtils.equalsIgnoreCase(versionValue, "opens") || StringUtils.equalsIgnoreCase(versionValue, "open")) {
                        configAdSwV(true);
                    } else if (StringUtils.containsIgnoreCase(versionValue, channel)) {
                        // A value equal to the channel, or containing "channel##", passes the
                        // channel name itself to configAdSwV as config text.
                        if (StringUtils.equalsIgnoreCase(versionValue, channel) || StringUtils.containsIgnoreCase(versionValue, channel + "##")) {
                            configAdSwV(channel);
                        } else if (StringUtils.containsIgnoreCase(versionValue, channel + "@@")) {
                            // With "huawei@@hf_close$$cp_close##xiaomi@@..." and channel huawei,
                            // the text between "huawei@@" and the next "##" is
                            // "hf_close$$cp_close". The split reads channel + "@@" as a regular
                            // expression. When nothing follows, "$$" matches no key, so Ads and
                            // the pre-All Sws stay on and everything else is off.
                            String[] arys = versionValue.split(channel + "@@");
                            configAdSwV(arys.length <= 1 ? "$$" : arys[1].split("##")[0]);
                        } else {
                            configAdSwV(false);
                        }
                    } else {
                        configAdSwV(false);
                    }
                }
            }

            configOnlineValue();
            // The saved ads marker is applied last and overrides all of the above. On success it
            // also sets Mtas.isCrazyAd, which moves the empty-version branch to level 1 on later
            // runs.
            String isCrazyAd = Spu.loadV(sAct, Spu.VSpu.ads.name());
            if (Spu.isSucV(isCrazyAd)) {
                configAdSwV(true);
                Mtas.isCrazyAd = true;
            } else if (Spu.isFailV(isCrazyAd)) {
                configAdSwV(false);
            }
        } catch (Exception e) {
            // Any exception is only printed, so flags may be left partly configured.
            e.printStackTrace();
        }
    }
}
