/*
 * Builds a device identifier as the MD5 of IMEI, manufacturer and model, and keeps it under
 * "CombinedID" in two ACache stores: the app's own cache and a dot-named folder on the first
 * mounted non-removable storage volume. Writes go to both stores. Reads take both, and when the
 * storage copy is empty but the app copy is not, the app copy is written back to storage. getCode
 * joins app and device details with the VIP flag and this identifier into one semicolon-separated
 * string.
 */
package com.valsavia.screenshot.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.utils.ACache;
import com.normedex.sdk.utils.StringUtils;
import com.valsavia.screenshot.db.LocalCache;

import java.io.File;
import java.util.List;

public class CombinedIDUtil {
    private static final String TAG = "CombinedIDUtil";

    @SuppressLint("MissingPermission")
    public static String getCombinedID() {
        // A new hash is made only when the cached value is null or empty; once saved, later calls
        // return the cached value.
        String combinedID = getCacheCombinedID();
        if (StringUtils.isNullStr(combinedID)) {
            combinedID = EncryptUtils.encryptMD5ToString(PhoneUtils.getIMEI() + DeviceUtils.getManufacturer() + DeviceUtils.getModel());
            setCacheCombinedID(combinedID);
        }
        return combinedID;
    }

    @SuppressLint("MissingPermission")
    public static String getCode() {
        String code = "";
        // The result has the form "<name><version>;<package>;V:T;IMEI:<imei>;MAC:<mac>;CID:<id>;",
        // with V:F when the user is not VIP.
        code += AppUtils.getAppName() + AppUtils.getAppVersionName() + ";" + AppUtils.getAppPackageName() + ";";
        code += "V:" + (LocalCache.isVIP(Utils.getApp()) ? "T" : "F") + ";";
        code += "IMEI:" + PhoneUtils.getIMEI() + ";";
        code += "MAC:" + DeviceUtils.getMacAddress() + ";";
        code += "CID:" + getCombinedID() + ";";
        return code;
    }

    public static void setCacheCombinedID(String value) {
        setCacheValue("CombinedID", value);
    }

    public static String getCacheCombinedID() {
        return getCacheValue("CombinedID");
    }

    public static void setCacheValue(String key, String value) {
        try {
            Application application = Utils.getApp();
            // Null or empty values are never stored, and nothing is stored while no Application is
            // available.
            if (application != null && StringUtils.noNullStr(value)) {
                ACache.get(application).put(key, value);
                ACache.get(new File(getCachePath())).put(key, value);
            }
        } catch (Exception ex) {
            // Any failure is printed and swallowed, so a write can fail without the caller
            // knowing.
            ex.printStackTrace();
        }
    }

    public static String getCacheValue(String key) {
        // The result stays null when no Application is available or when reading throws.
        String cacheValue = null;
        try {

            Application application = Utils.getApp();
            if (application != null) {
                // 优先读取外存中的值 (none without a storage card path: the app cache is still read)
                String cachePath = getCachePath();
                String fileValue = cachePath == null ? null : ACache.get(new File(cachePath)).getAsString(key);
                // 读取缓存中的值
                String appValue = ACache.get(application).getAsString(key);

                // 若外部的值为空，但是缓存中不为空，恢复外存中的值
                if (cachePath != null && StringUtils.isNullStr(fileValue) && StringUtils.noNullStr(appValue)) {
                    ACache.get(new File(cachePath)).put(key, appValue);
                }

                cacheValue = StringUtils.getValue(fileValue, appValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cacheValue;
    }

    /**
     * Returns null when no volume qualifies or when an error occurs, so callers must handle null.
     */
    public static String getCachePath() {
        String path = null;
        try {
            List<String> stringList = new java.util.ArrayList<>(); // 获取存储卡路径
            for (SDCardUtils.SDCardInfo info : SDCardUtils.getSDCardInfo()) {
                // Only non-removable volumes whose state is MEDIA_MOUNTED are taken.
                if (!info.isRemovable() && android.os.Environment.MEDIA_MOUNTED.equals(info.getState())) stringList.add(info.getPath());
            }
            if (stringList != null && stringList.size() > 0) {
                // 取第一个
                path = stringList.get(0);

                Context application = Utils.getApp();
                // When no Application is available, the fixed fallback name is hashed instead, so
                // the folder name does not depend on the package.
                String packName = application != null ? application.getPackageName() : "cache_path_xvx";
                // The folder is named "." followed by the 32-hex-digit MD5 of the name, for
                // example <volume>/.<md5>.
                path += File.separator + "." + EncryptUtils.encryptMD5ToString(packName);

                // The result of creating the folder is ignored, so the path is returned even if
                // the folder could not be made.
                FileUtils.createOrExistsDir(path);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return path;
    }
}
