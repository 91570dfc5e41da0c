/*
 * Builds and serves ad implementations. init creates one instance per class name from Ads.getPN,
 * through reflection, and keeps the ones that are AbVVV subclasses in a map keyed by class name.
 * The getMyVVV methods look an ad up by its type's pn and fill in its appID through configVVV. On
 * request they also attach a reserve ad found by walking the other enabled types in cycle order.
 * The getMyVVV methods never return null; when no ad is found they fall back to a new DefAbVVV.
 * The no-argument form caches the first usable ad in currentAd.
 */
package com.normedex.vvv.utils;

import com.blankj.utilcode.util.LogUtils;
import com.normedex.sdk.utils.Fs;
import com.normedex.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ZFactory {
    private static final String TAG = ZFactory.class.getSimpleName();
    /**
     * Shared instances, keyed by fully qualified class name. configVVV changes their appID and res
     * fields in place, so those settings persist across lookups.
     */
    public static Map<String, ZzAdUtils.AbVVV> sAbVVVAry;
    public static final String sPN = "com.android.vy";
    public static final String sSp = "com.android.vy.SplashUI";
    public static final String sZz = "android.app.ui.TransferUI";
    /**
     * Only a real ad is cached; a DefAbVVV result is never stored, so the next call searches
     * again.
     */
    private static ZzAdUtils.AbVVV currentAd;
    /**
     * Computed once when the class loads, from the sPN prefix.
     */
    private static String[] sAdName = AdSwitchUtils.Ads.getPN(sPN);

    public static void init() {
        // The map is rebuilt only while it is null or empty. If no class can be created, every
        // call tries reflection again.
        if (sAbVVVAry == null || sAbVVVAry.isEmpty()) {
            sAbVVVAry = new HashMap<>();
            for (String cn : sAdName) {
                if (AdSwitchUtils.isNullStr(cn))
                    continue;
                Object obj = Fs.getObjectByClassName(cn);
                if (obj != null && obj instanceof ZzAdUtils.AbVVV) {
                    ZzAdUtils.AbVVV ad = (ZzAdUtils.AbVVV) obj;
                    sAbVVVAry.put(cn, ad);
                }
            }
        }
    }

    /**
     * A null ad is returned as is. If the type has its own appID, it is copied onto the ad.
     * Otherwise the appID comes from the Ads entry that matches the ad class's superclass name. A
     * failure in that lookup is swallowed and appID is left unchanged.
     */
    public static ZzAdUtils.AbVVV configVVV(ZzAdUtils.AbVVV ad, AdSwitchUtils.Ads adType, boolean needReserve) {
        if (ad != null) {
            if (StringUtils.isNullStr(adType.appID)) {
                try {
                    String className = ad.getClass().getSuperclass().getName();
                    AdSwitchUtils.Ads superAdType = AdSwitchUtils.Ads.getAds(className);
                    if (superAdType != null) {
                        ad.appID = superAdType.appID;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ad.appID = adType.appID;
            }
            if (needReserve) {
                ad.res = getReserveInfo(adType);
            }
        }
        return ad;
    }

    public static ZzAdUtils.AbVVV configVVV(ZzAdUtils.AbVVV ad, AdSwitchUtils.Ads type) {
        return configVVV(ad, type, true);
    }

    /**
     * Fewer than two registered ads means there is nothing else to fall back to, so a fresh
     * DefAbVVV is returned straight away.
     */
    public static ZzAdUtils.AbVVV getReserveInfo(AdSwitchUtils.Ads name) {
        ZzAdUtils.AbVVV ad = null;

        if (sAbVVVAry != null && sAbVVVAry.size() >= 2) {
            try {
                AdSwitchUtils.Ads[] adTypes = AdSwitchUtils.Ads.values();
                int num = adTypes.length;
                int nIndex = name.ordinal();
                // walk the other ad types cyclically, starting after this one
                for (int i = nIndex + 1; i < nIndex + num; i++) {
                    // With five types and name at ordinal 3, i runs from 4 to 7, which gives
                    // indexes 4, 0, 1 and 2. Each other type is visited once and name itself is
                    // skipped.
                    AdSwitchUtils.Ads type = adTypes[i % num];
                    if (!AdSwitchUtils.isNullStr(type.pn) && type.flag) {
                        // Called without reserve so lookups do not recurse. getMyVVV gives a
                        // DefAbVVV for a type with no registered ad, so the walk goes on past it.
                        ad = ZFactory.getMyVVV(type);
                        if (!(ad instanceof ZzAdUtils.DefAbVVV)) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
                e.printStackTrace();
            }
        } else {
            ad = new ZzAdUtils.DefAbVVV();
        }
        // This may be the last DefAbVVV tried. It is null if no other type has a pn and an enabled
        // flag.
        return ad;
    }

    public static ZzAdUtils.AbVVV getMyVVV(AdSwitchUtils.Ads name) {
        return getMyVVV(name, false);
    }

    /**
     * init runs first so the map exists. The looked-up instance is configured in place and
     * returned, so the caller gets the shared object.
     */
    public static ZzAdUtils.AbVVV getMyVVV(AdSwitchUtils.Ads name, boolean needReserve) {
        ZzAdUtils.AbVVV ad = null;
        init();
        try {
            ad = sAbVVVAry.get(name.pn);
            configVVV(ad, name, needReserve);
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return ad != null ? ad : new ZzAdUtils.DefAbVVV();
    }

    /**
     * Returns the cached ad if there is one. Otherwise it scans types in declaration order and
     * takes the first that is enabled and registered. That ad is configured with a reserve and
     * cached.
     */
    public static ZzAdUtils.AbVVV getMyVVV() {
        if (currentAd != null && !(currentAd instanceof ZzAdUtils.DefAbVVV)) {
            return currentAd;
        }
        AdSwitchUtils.Ads types[] = AdSwitchUtils.Ads.values();
        ZzAdUtils.AbVVV ad = null;
        init();
        for (AdSwitchUtils.Ads type : types) {
            try {
                // Disabled types are skipped without looking in the map. A type whose configVVV
                // throws is logged, and the scan moves on to the next type.
                ad = type.flag ? sAbVVVAry.get(type.pn) : null;
                if (ad != null) {
                    configVVV(ad, type);
                    currentAd = ad;
                    break;
                }
            } catch (Exception e) {
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
                e.printStackTrace();
            }
        }

        return ad != null ? ad : new ZzAdUtils.DefAbVVV();
    }

}
