/*
 * Keeps strings and serializable objects in two ACache stores at once: one bound to the
 * Application, and one in a dot-prefixed directory on the first mounted non-removable storage
 * volume. Reads prefer the storage copy and fall back to the app copy, and a value found only in
 * the app copy is written back to storage. On top of this, a device identifier is built from IMEI,
 * manufacturer and model (optionally MAC address and Android ID), hashed with MD5 and cached under
 * "CombinedID", so later calls reuse it instead of recomputing. Failures are caught, logged, and
 * turned into null or no action, except in setCacheSeries and getCacheSeries.
 */
package com.normedex.sdk.utils;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * ACache缓存工具类
 */
public class ACacheUtils {
    /**
     * Log tag for every exception caught in this class.
     */
    private static final String TAG = "ACacheUtils";

    /**
     * 设置缓存
     *
     * @param key
     * @param value
     */
    public static void setCacheValue(String key, String value, int saveTime) {
        // Both stores get the same key, value and saveTime. A value that StringUtils.noNullStr
        // rejects is not written, so this cannot be used to blank out a key; removeObject does
        // that.
        try {
            Application app = Utils.getApp();
            if (app != null && StringUtils.noNullStr(value)) {
                //app缓存
                ACache.get(app).put(key, value,saveTime);
                //xvx缓存
                ACache.get(new File(getCachePath())).put(key, value,saveTime);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * 设置缓存
     *
     * @param key
     * @param value
     */
    public static void setCacheValue(String key, String value) {
        // Same as the three-argument version, but no saveTime is passed to either store.
        try {
            Application app = Utils.getApp();
            if (app != null && StringUtils.noNullStr(value)) {
                //app缓存
                ACache.get(app).put(key, value);
                //xvx缓存
                ACache.get(new File(getCachePath())).put(key, value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存
     *
     * @param key
     */
    public static String getCacheValue(String key) {
        String value = null;
        try {
            Application app = Utils.getApp();
            if (app != null) {
                //xvx缓存 (none without a storage card path: the app cache is still read)
                String cachePath = getCachePath();
                // Storage is read first because its copy takes precedence when both stores hold
                // the key.
                value = cachePath == null ? null : ACache.get(new File(cachePath)).getAsString(key);
                //app缓存
                String tempValue = ACache.get(app).getAsString(key);
                //补偿
                if (cachePath != null && StringUtils.isNullStr(value) && StringUtils.noNullStr(tempValue)) {
                    ACache.get(new File(cachePath)).put(key, tempValue);
                }
                //取值
                value = StringUtils.getValue(value, tempValue);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置缓存
     *
     * @param key
     * @param value
     */
    public static void setCacheObject(String key, Serializable value, int saveTime) {
        // Object counterpart of setCacheValue; only a null value is skipped, and the value must be
        // Serializable to be stored.
        try {
            Application app = Utils.getApp();
            if (app != null && value != null) {
                //app缓存
                ACache.get(app).put(key, value,saveTime);
                //xvx缓存
                ACache.get(new File(getCachePath())).put(key, value,saveTime);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * 设置缓存
     *
     * @param key
     * @param value
     */
    public static void setCacheObject(String key, Serializable value) {
        try {
            Application app = Utils.getApp();
            if (app != null && value != null) {
                //app缓存
                ACache.get(app).put(key, value);
                //xvx缓存
                ACache.get(new File(getCachePath())).put(key, value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存
     *
     * @param key
     */
    public static Object getCacheObject(String key) {
        Object value = null;
        try {
            Application app = Utils.getApp();
            if (app != null) {
                //xvx缓存 (none without a storage card path: the app cache is still read)
                String cachePath = getCachePath();
                // Same lookup order as getCacheValue: storage first, then the app cache.
                Object tempValue = cachePath == null ? null : ACache.get(new File(cachePath)).getAsObject(key);
                //app缓存
                Object value1 = ACache.get(app).getAsObject(key);
                //补偿
                if (cachePath != null && tempValue == null && value1 != null) {
                    ACache.get(new File(cachePath)).put(key, (Serializable) value1);
                }
                //取值
                value = tempValue != null ? tempValue : value1;
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 删除
     *
     * @param key
     */
    public static void removeObject(String key) {
        try {
            Application app = Utils.getApp();
            // An empty key is ignored. Otherwise the key is deleted from both stores so that the
            // back-fill in the getters cannot bring it back.
            if (app != null && StringUtils.noNullStr(key)) {
                //app缓存
                ACache.get(app).remove(key);
                //xvx缓存
                ACache.get(new File(getCachePath())).remove(key);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }

    /**
     * 清空
     */
    public static void clearObject() {
        // Wipes both stores entirely, which also drops CombinedID, and in the app store
        // CombinedID_Series, so the next getCombinedID builds a new identifier.
        try {
            Application app = Utils.getApp();
            if (app != null) {
                //app缓存
                ACache.get(app).clear();
                //xvx缓存
                ACache.get(new File(getCachePath())).clear();
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
    }


    /**
     * sd存储路径
     *
     * @return String sd存储路径
     */
    public static String getCachePath() {
        String cachePath = null;
        try {
            List<String> pathes = new java.util.ArrayList<>();
            // Only non-removable volumes whose state equals MEDIA_MOUNTED are collected, and only
            // the first is used.
            for (com.blankj.utilcode.util.SDCardUtils.SDCardInfo info : com.blankj.utilcode.util.SDCardUtils.getSDCardInfo()) {
                if (!info.isRemovable() && android.os.Environment.MEDIA_MOUNTED.equals(info.getState())) pathes.add(info.getPath());
            }
            if (pathes != null && pathes.size() > 0) {
                cachePath = pathes.get(0);
                Context context = Utils.getApp();
                String path = "";
                if (context == null) {
                    path = "cache_path_xvx";
                } else {
                    path = context.getPackageName();
                }
                // Builds, for example, "/storage/emulated/0" + "/." + the MD5 hex of the package
                // name. The leading dot makes a hidden directory, and each package gets its own
                // directory.
                cachePath = cachePath + File.separator + "." + EncryptUtils.encryptMD5ToString(path);
                // The directory is created if missing; the returned flag is not checked, so the
                // path is returned either way.
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(cachePath);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        // Null when no matching volume exists or any step threw.
        return cachePath;
    }

    /**
     * 获取唯一标识
     *
     * @return String 唯一标识
     */
    public static String getCombinedID() {
        // The cached ID wins; the hash is computed only when no store holds one.
        String value = getCacheCombinedID();
        try {
            if (StringUtils.isNullStr(value)) {
                //手机唯一标识(IMEI)
                String imei = PhoneUtils.getIMEI();
                //组合一个最不容易重复的标识
                String combined = imei + DeviceUtils.getManufacturer() + DeviceUtils.getModel();
                //加密
                value = EncryptUtils.encryptMD5ToString(combined);
                String seri = "";
                // Series example: combined "ABC" at time 1000 gives "xcodeABCxbz1000".
                seri += "xcode";
                seri += combined;
                seri += "xbz";
                seri += System.currentTimeMillis();
                // The series is saved before the ID. If setCacheSeries throws, the ID is not
                // cached, and the next call recomputes both.
                setCacheSeries(seri);
                setCacheCombinedID(value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取唯一标识
     *
     * @return String 唯一标识
     */
    public static String getCombinedID(String params) {
        // params only shapes a newly computed ID. Once any variant is cached, every call returns
        // that value whatever params is.
        String value = getCacheCombinedID();
        try {
            if (StringUtils.isNullStr(value)) {
                //手机唯一标识(IMEI)
                String imei = PhoneUtils.getIMEI();
                //组合一个最不容易重复的标识
                String combined = imei + DeviceUtils.getManufacturer() + DeviceUtils.getModel();
                // Matching ignores case, so "bsq" also selects this branch; any other value,
                // including null, keeps the default combination.
                if (StringUtils.equalsIgnoreCase(params, "BSQ")) {
                    combined = imei + DeviceUtils.getMacAddress() + DeviceUtils.getManufacturer() + DeviceUtils.getModel() + DeviceUtils.getAndroidID();
                } else if (StringUtils.equalsIgnoreCase(params, "VEdit")) {
                    combined = imei + DeviceUtils.getManufacturer() + DeviceUtils.getModel() + DeviceUtils.getAndroidID();
                }
                //加密
                value = EncryptUtils.encryptMD5ToString(combined);
                String seri = "";
                seri += "xcode";
                seri += combined;
                seri += "xbz";
                seri += System.currentTimeMillis();
                setCacheSeries(seri);
                setCacheCombinedID(value);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置 唯一标识
     *
     * @param value
     */
    public static void setCacheCombinedID(String value) {
        // Goes through setCacheValue, so the ID is written to both stores.
        setCacheValue("CombinedID", value);
    }

    /**
     * 获取 唯一标识
     */
    public static String getCacheCombinedID() {
        return getCacheValue("CombinedID");
    }

    /**
     * 设置 获取唯一标识因子
     * It holds the raw IMEI and device data, so it stays in the app's own cache, never on shared storage.
     *
     * @param value
     */
    public static void setCacheSeries(String value) {
        // Written only to the app store and without a try block, so exceptions reach the caller;
        // getCombinedID catches them.
        ACache.get(Utils.getApp()).put("CombinedID_Series", value);
    }

    /**
     * 获取 获取唯一标识因子
     */
    public static String getCacheSeries() {
        // Only a missing ID triggers generation. If the ID is still cached but the series entry is
        // gone, the result here is null.
        if (StringUtils.isNullStr(getCacheCombinedID()))
            getCombinedID();
        return ACache.get(Utils.getApp()).getAsString("CombinedID_Series");
    }

    /**
     * 获取唯一码
     *
     * @return String 唯一码
     */
    public static String getCode() {
        String code = null;
        try {
            // App name and version name are joined with no separator, then ";" follows each field,
            // e.g. "Demo1.0;pkg;IMEI:…;MAC:…;CID:…;".
            code = com.blankj.utilcode.util.AppUtils.getAppName() + com.blankj.utilcode.util.AppUtils.getAppVersionName() + ";" + com.blankj.utilcode.util.AppUtils.getAppPackageName() + ";";//App信息
            code += "IMEI:" + PhoneUtils.getIMEI() + ";";//imei
            code += "MAC:" + DeviceUtils.getMacAddress() + ";";//Mac
            code += "CID:" + getCombinedID() + ";";//获取唯一标识
        } catch (Exception e) {
            LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            e.printStackTrace();
        }
        // Fields are appended one at a time, so an exception returns the text built so far, or
        // null if the first step failed.
        return code;
    }
}
