/*
 * Static helpers built on the Android package manager and system services. They read the name,
 * version, signature, icon, manifest meta-data, APK size and build time of this app or another
 * installed package. They also open the launch, install, uninstall and app-settings screens, check
 * permissions and build device-identifier JSON. Most methods catch any exception and return a
 * default (empty string, 0, null or false) instead of throwing. Build time is taken from the
 * timestamp of an entry inside the installed APK, checked against a date from AdSwitchUtils.Vs,
 * and then handed with a day gap to DateUtils.isSafetyDay.
 */
package com.normedex.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.normedex.vvv.utils.AdSwitchUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Application 操作类
 */
public class AppUtils {
    /**
     * Log tag; in this class only isAppDebug logs with it.
     */
    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * Nine '##'-separated fields, the first being the literal NO; the same text is the input hint
     * in popAddNilAppsDlg. It is public and not final, so any caller can replace it.
     */
    public static String sNilApps = "NO##应用名称##应用包名##版本号##友盟ID##友盟渠道名称##应用别名##证书名称##应用市场信息";

    /**
     * 工具类不允许new
     */
    private AppUtils() {
        // Throws even when reached through reflection, so no instance can exist; every member is
        // static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取当前app名称
     */
    public static String getAppName(Context context) {
        // A label given as plain text leaves labelRes at 0, and resolving resource id 0 throws;
        // that exception, like a failed lookup, is caught and an empty string is returned.
        String appName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取当前app版本名
     */
    public static String getVersionName(Context context) {
        // Empty string on lookup failure, but null when the manifest declares no versionName.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前app版本号
     */
    public static int getVersionCode(Context context) {
        // 0 doubles as the failure value, so callers cannot tell a real version code 0 from an
        // error.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取渠道号头部（第一个下划线之前的部分）
     */
    public static String getMetaChannelHead(Context context) {
        // Goes through getMetaData, so a value set at run time with setMetaData overrides the
        // manifest channel.
        String metaChannel = getMetaChannel(context);
        // A null or blank channel (as StringUtils.isNullStr judges it) gives null, not an empty
        // string.
        if (StringUtils.isNullStr(metaChannel)) return null;
        // Example: channel "abc_01_x" gives "abc", and "abc" with no underscore comes back whole.
        // A leading underscore, as in "_abc", gives an empty string.
        return metaChannel.split("_")[0];
    }

    /**
     * 获取渠道号
     */
    public static String getMetaChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * 获取AndroidMenifest 配置 key_value
     */
    public static String getMetaData(Context context, String metaKey) {
        // Any failure, including an unknown package name, leaves this null.
        String value = null;
        try {
            //取得AndroidManifest中的配置信息
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // A value set by setMetaData comes first. Yields null when the key is absent. It also
            // yields null when the manifest has no meta-data at all, because the null bundle
            // throws and is caught.
            value = sMetaData.containsKey(metaKey) ? sMetaData.getString(metaKey) : metaData.getString(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Values set at run time: the package manager hands out a fresh copy of the manifest's
     * meta-data on every call, so a value put there would be lost.
     */
    private static final Bundle sMetaData = new Bundle();

    /**
     * The context is ignored and the value goes into the process-wide sMetaData, so it applies to
     * every later getMetaData call until the process ends. A null value is stored too; the key
     * then counts as present, and getMetaData returns null for it instead of the manifest value.
     */
    public static void setMetaData(Context context, String key, String value) {
        try {
            sMetaData.putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用程序图标
     */
    public static Drawable getAppIco(Context context, String packageName) {
        if (context == null || StringUtils.isNullStr(packageName)) return null;
        try {
            // getPackageInfo returns null for a package that is not installed; the
            // NullPointerException on the next line is caught and null is returned.
            PackageInfo packageInfo = getPackageInfo(context, packageName);
            return packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序图标
     */
    public static Drawable getAppIco(Context context, PackageInfo packageInfo) {
        if (context == null || packageInfo == null) return null;
        try {
            // Uses the caller's PackageInfo directly, so no package lookup happens here.
            return packageInfo.applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取app的包名
     */
    public static String getPackageName(Context context) {
        if (context == null) return null;
        try {
            return context.getPackageName();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context, PackageInfo packageInfo) {
        if (context == null || packageInfo == null) return null;
        try {
            // Unlike getAppName(Context), which resolves labelRes from this app's resources,
            // loadLabel also handles plain-text labels and works for any package.
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序签名
     */
    public static String getSign(Context context, String packageName) {
        if (context == null || StringUtils.isNullStr(packageName)) return null;
        try {
            // Only the first signature's bytes go to MyMD5Util.getMD5Zw, and its result is
            // returned. Signatures are present because getPackageInfo asks for GET_SIGNATURES. A
            // missing package or an empty array throws inside the try and gives null.
            return MyMD5Util.getMD5Zw(getPackageInfo(context, packageName).signatures[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序签名数组
     */
    public static Signature[] getSigns(Context context, String packageName) {
        if (context == null || StringUtils.isNullStr(packageName)) return null;
        try {
            // Returns the whole signature array from the same GET_SIGNATURES lookup.
            // getPackageInfo(Context, PackageInfo) prints it with Arrays.toString.
            return getPackageInfo(context, packageName).signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 启动app
     *
     * @return 启动结果
     */
    public static boolean startApp(Context context, String packName) {
        boolean result = false;
        try {
            // getLaunchIntentForPackage gives null for a package that is not installed or has no
            // launcher activity. startActivity then throws, and the empty catch turns this into
            // false.
            context.startActivity(context.getPackageManager().
                    getLaunchIntentForPackage(packName));
            // True only means the intent was handed to the system, not that the app is now in
            // front.
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 启动应用详情界面
     */
    public static boolean startAppInfo(Context context, String packName) {
        boolean result = false;
        try {
            // Builds a package:<name> URI, the form the application-details settings screen takes
            // as its data.
            Uri uri = Uri.fromParts("package", packName, null);
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 安装app
     */
    public static void installApp(Context context, String filePath) {
        // Wraps the path in a File; no check that it exists is made here.
        installApp(context, new File(filePath));
    }

    /**
     * 安装应用
     */
    public static void installApp(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start from a non-Activity context such as an
            // Application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Errors are swallowed and nothing is returned, so callers cannot tell whether the
            // installer opened.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 卸载app
     */
    public static boolean uninstallApp(Context context, String packName) {
        boolean result = false;
        try {
            Uri uri = Uri.fromParts("package", packName, null);
            // Only asks the system to show its uninstall prompt; true means the request was
            // dispatched, not that the package was removed.
            context.startActivity(new Intent(Intent.ACTION_DELETE, uri));
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取应用包信息中的信息
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES is requested so getSign and getSigns can read signatures from this
            // result. A missing package or a null context ends in the catch and leaves null.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 获取应用包信息中的信息
     */
    public static String getPackageInfo(Context context, PackageInfo packageInfo) {
        // Returns null when either argument is null or when any step of building the text throws.
        if (context == null || packageInfo == null) return null;
        try {
            String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            String packageName = packageInfo.applicationInfo.packageName;
            // The second argument lists 24 field names joined by "##", and the 24 values after it
            // are passed in the same order. Adding a field means inserting a name and a value at
            // matching positions. Example values: version "1.2" with code 5 gives "V1.2_5", and
            // apkSize is the formatted size, a slash, then the byte count.
            return StringUtils.getPrintInfo("\n", "appName" + "##" + "packageName" + "##" + "sign" + "##" + "version" + "##" + "firstInstallTime" + "##" + "lastUpdateTime" + "##" + "apkBuildTime" + "##" + "dataDir" + "##" + "sourceDir" + "##" + "apkSize" + "##" + "nativeLibraryDir" + "##" + "permission" + "##" + "publicSourceDir" + "##" + "processName" + "##" + "taskAffinity" + "##" + "targetSdkVersion" + "##" + "backupAgentName" + "##" + "className" + "##" + "manageSpaceActivityName" + "##" + "name" + "##" + "metaData" + "##" + "sharedLibraryFiles" + "##" + "nonLocalizedLabel" + "##" + "signs", appName, packageName, (getSign(context, packageName)), "V" + packageInfo.versionName + "_" + packageInfo.versionCode, new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date(packageInfo.firstInstallTime)), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date(packageInfo.lastUpdateTime)), getAppBuildTime(context, packageName, "yyyy/MM/dd HH:mm:ss.SSS"), packageInfo.applicationInfo.dataDir, packageInfo.applicationInfo.sourceDir, getApkSize(context, packageName) + "/" + getApkRealSize(context, packageName), packageInfo.applicationInfo.nativeLibraryDir, packageInfo.applicationInfo.permission, packageInfo.applicationInfo.publicSourceDir, packageInfo.applicationInfo.processName, packageInfo.applicationInfo.taskAffinity, packageInfo.applicationInfo.targetSdkVersion + "", packageInfo.applicationInfo.backupAgentName, packageInfo.applicationInfo.className, packageInfo.applicationInfo.manageSpaceActivityName, packageInfo.applicationInfo.name, packageInfo.applicationInfo.metaData, Arrays.toString(packageInfo.applicationInfo.sharedLibraryFiles), packageInfo.applicationInfo.nonLocalizedLabel, Arrays.toString(getSigns(context, packageName))
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only through the catch; the success path returns from inside the try.
        return null;
    }

    /**
     * 查找指定的应用包是否存在
     */
    public static boolean findMyPackageName(Context context, String packageName) {
        try {
            // Only whether this throws matters; the returned info is discarded. Only
            // NameNotFoundException is caught, so a null context throws to the caller.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e.toString());
            return false;
        }
        return true;
    }

    /**
     * 查找指定的Activity是否存在
     */
    public static boolean findMyActivityName(Context context, String activityName) {
        ResolveInfo resolveInfo = null;
        try {
            if (context == null) return false;
            Intent intent = new Intent();
            // Builds an explicit intent inside this app's own package, so activityName must be a
            // fully qualified class declared in this app's manifest.
            intent.setClassName(context.getPackageName(), activityName);
            resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            System.out.println(e.toString());
            return false;
        }
        // resolveActivity gives null when nothing matches, so false means no such activity was
        // found.
        return resolveInfo != null;
    }

    /**
     * 获取应用编译时间
     */
    public static String getAppBuildTime(Context context) {
        // Starts from the release_date value kept in AdSwitchUtils.Vs and may replace it with the
        // APK's own timestamp below.
        String apkDate = AdSwitchUtils.Vs.getValueByVs(AdSwitchUtils.Vs.release_date);
        String apkDateY = getAppBuildTime(context, "yyyy");
        int apkY = -1;
        try {
            // A blank year becomes -1, which isRightYear rejects. A non-numeric year throws and is
            // swallowed, so apkDate keeps the release_date value.
            apkY = TextUtils.isEmpty(apkDateY) ? -1 : Integer.parseInt(apkDateY);
            if (isRightYear(apkY)) {
                String apkDateXF = getAppBuildTime(context, "yyyy/MM/dd HH:mm:ss");
                // The APK time replaces apkDate when DateUtils.compareX(apkTime, apkDate) is 0 or
                // more. Example: an APK year of 2017 fails isRightYear, so this step is skipped
                // and release_date stands.
                apkDate = DateUtils.compareX(apkDateXF, apkDate) >= 0 ? apkDateXF : apkDate;
            }
        } catch (Exception e) {
        }
        int vsy = TextUtils.isEmpty(apkDate) ? -1 : Integer.parseInt(DateUtils.getStringByFormat(apkDate, "yyyy"));
        // Both sources missing or outside 2018..4999 fall back to the fixed string 2066/06/06. The
        // result may carry a time ("yyyy/MM/dd HH:mm:ss") or be a bare date; isSafetyDay reads it
        // with "yyyy/MM/dd".
        if (!isRightYear(vsy)) apkDate = "2066/06/06";
        return apkDate;
    }

    private static boolean isRightYear(int y) {
        // Accepts 2018 through 4999. The -1 used above for a missing year fails, as does 2017,
        // while 2018 passes.
        return y >= 2018 && y < 5000;
    }

    /**
     * 获取应用编译时间
     */
    public static String getAppBuildTime(Context context, String pattern) {
        String appBuildTime = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            // The modification time stored for META-INF/MANIFEST.MF inside this app's installed
            // APK is taken as the build time.
            ZipFile zf = new ZipFile(appInfo.sourceDir);
            ZipEntry ze = zf.getEntry("META-INF/MANIFEST.MF");
            // ZipEntry keeps its own copy of the entry's time, so getTime still works after the
            // archive is closed.
            zf.close();
            SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
            dateFormat.applyPattern(pattern);
            // An APK without that entry leaves ze null; the NullPointerException is caught and an
            // empty string is returned.
            appBuildTime = dateFormat.format(new Date(ze.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appBuildTime;
    }

    /**
     * 获取应用编译时间
     */
    public static String getAppBuildTime(Context context, String packageName, String pattern) {
        String appBuildTime = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            ZipFile zf = new ZipFile(appInfo.sourceDir);
            // Reads the classes.dex entry rather than META-INF/MANIFEST.MF, so for the same app
            // this overload can return a different time than getAppBuildTime(Context, String).
            ZipEntry ze = zf.getEntry("classes.dex");
            zf.close();
            // Any failure, including an unknown package, yields an empty string.
            appBuildTime = new SimpleDateFormat(pattern).format(new Date(ze.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appBuildTime;
    }

    /**
     * 获取应用程序apk占用空间
     */
    public static String getApkSize(Context context, String packageName) {
        String apkSize = "0.0MB";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // File.length returns 0 for a path it cannot read instead of throwing, so "0.0MB" is
            // returned as is only when the package lookup fails.
            apkSize = FileUtils.getFileSize(new File(appInfo.sourceDir).length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkSize;
    }

    /**
     * 获取应用程序apk占用空间
     */
    public static long getApkRealSize(Context context, String packageName) {
        long length = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Raw byte count; 0 on lookup failure or an unreadable path.
            length = new File(appInfo.sourceDir).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * 用户部署安全
     */
    public static boolean isSafetyDay(Context context) {
        int gapDays = 15;
        try {
            // A missing or non-numeric gap_days value throws (parseInt(null) also throws
            // NumberFormatException), so the default of 15 days stays.
            gapDays = Integer.parseInt(AdSwitchUtils.Vs.getValueByVs(AdSwitchUtils.Vs.gap_days));
        } catch (Exception e) {
        }
        return AppUtils.isSafetyDay(context, gapDays);
    }

    /**
     * 用户部署安全
     */
    public static boolean isSafetyDay(Context context, int gapDays) {
        String appBuildTime = AppUtils.getAppBuildTime(context);
        // Only the "yyyy/MM/dd" prefix is parsed, which fits both the full timestamp and the bare
        // date getAppBuildTime(Context) can return.
        Date appBuildDate = DateUtils.getDateByFormat(appBuildTime, "yyyy/MM/dd");
        // An unparseable build time falls back to the same 2066/06/06 date used in
        // getAppBuildTime(Context).
        appBuildDate = (appBuildDate == null ? DateUtils.getDateByFormat("2066/06/06", "yyyy/MM/dd") : appBuildDate);
        // The decision itself is made by DateUtils.isSafetyDay from the build date and the day
        // gap, for example 15 when gap_days is unset.
        return DateUtils.isSafetyDay(appBuildDate, gapDays);
    }

    /**
     * 判断当前Activity是否是前台显示界面
     */
    public static boolean isForeground(Activity activity) {
        if (activity == null) return false;
        try {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested. Its top activity is compared by class name with the
            // runtime class of the given activity.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                ComponentName cn = runningTaskInfos.get(0).topActivity;
                // A null topActivity throws here; the exception is caught and false is returned.
                if (activity.getClass().getName().equals(cn.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasGdtKpPermission(final Context context) {
        // All five checks must pass and run left to right with short-circuiting. The device needs
        // a network and all four permissions from hasGdtPermission. AdSwitchUtils.Sws.Kp.flag must
        // be set, Fs.findMyClass must return true for com.android.vy.SplashUI, and this app's
        // manifest must declare an activity of that name.
        return NetworkUtils.isNetworkAvailable(context)
                && AppUtils.hasGdtPermission(context)
                && AdSwitchUtils.Sws.Kp.flag
                && Fs.findMyClass("com.android.vy.SplashUI")
                && AppUtils.findMyActivityName(context, "com.android.vy.SplashUI");
    }

    /**
     * 广点通广告条件
     */
    public static boolean hasGdtPermission(Context context) {
        // Four permissions, checked in this order.
        final String[] PERMISSION_CODES = {android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.INTERNET, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE
        };
        boolean flag = false;
        for (String permission : PERMISSION_CODES) {
            flag = checkPermission(context, permission);
            // Stops at the first denied permission. Example: if INTERNET is denied, the loop ends
            // on the second entry and WRITE_EXTERNAL_STORAGE is never checked, so flag ends true
            // only when all four are granted.
            if (!flag)
                break;
        }
        return flag;
    }

    @SuppressWarnings("unchecked")
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // From API 23 (M) the runtime grant state is asked for; below that, install-time grants
        // decide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Class.forName("android.content.Context");
                // Context.checkSelfPermission is reached by reflection. Any reflective failure, or
                // a null context passed to invoke, lands in the catch and gives false.
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            // Asks the package manager whether this package holds the permission. A null context
            // throws here to the caller.
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    public static String getUmDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();

            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            // The telephony id is read only with READ_PHONE_STATE granted, so no SecurityException
            // comes from getDeviceId here.
            if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            String mac = null;
            FileReader fstream;
            try {
                // Reads the MAC from the wlan0 entry, and from eth0 when that file is absent. If
                // eth0 is absent too, the exception reaches the outer catch and the whole method
                // returns null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line of the file is taken as the MAC; a read error is ignored
                    // and leaves mac null.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // org.json drops the key when the value is null, so a missing MAC leaves "mac" out of
            // the JSON.
            json.put("mac", mac);

            // Fallback chain for device_id: telephony id, then the MAC, then ANDROID_ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            // Example result: {"mac":"<mac>","device_id":"<id>"}.
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getXfDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Unlike getUmDeviceInfo, no permission check is made. Without READ_PHONE_STATE this
            // throws SecurityException, and the outer catch makes the result null.
            String device_id = tm.getDeviceId();

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // Here the MAC comes from WifiManager's current connection info, not from the sys
            // files used in getUmDeviceInfo.
            String mac = wifi.getConnectionInfo().getMacAddress();
            // Keys differ from getUmDeviceInfo: "net.mac" and "deviceid" instead of "mac" and
            // "device_id".
            json.put("net.mac", mac);

            // Same fallback order as getUmDeviceInfo: telephony id, then MAC, then ANDROID_ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("deviceid", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 弹出界面辅助工具
     */
    public static void popAddNilAppsDlg(final Context ctx) {
        // ctx must be able to host the support AlertDialog, for example an Activity with an
        // AppCompat theme, and this must run on the main thread.
        final EditText et = new EditText(ctx);

        et.setHint("NO##应用名称##应用包名##版本号##友盟ID##友盟渠道名称##应用别名##证书名称##应用市场信息");
        et.setMinLines(5);

        Spu nilAppsSpu = new Spu(ctx, "nil_apps");
        // A previously saved non-blank value is put back in the field, so the user edits the
        // stored entry instead of starting over.
        String info = nilAppsSpu.loadStringSharedPreference("nil_apps_key");
        if (info != null && !"".equals(info.trim())) {
            et.setText(info);
        }

        new AlertDialog.Builder(ctx).setTitle("导入测试软件信息")
                .setView(et)
                .setPositiveButton("开始导入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = et.getText().toString();
                        if (StringUtils.isNullStr(input)) {
                            Toast.makeText(ctx, "测试软件信息不能为空.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Input is stored only when it contains both "##" and ","; otherwise
                            // nothing is saved and an "invalid" toast is shown.
                            if (input.contains("##") && input.contains(",")) {
                                Spu nilApps = new Spu(ctx, "nil_apps");
                                // Saving under the same name and key replaces the earlier value.
                                nilApps.saveSharedPreferences("nil_apps_key", input);
                                Toast.makeText(ctx, "测试软件信息导入成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ctx, "测试软件信息不合法.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .setNegativeButton("下次再说", null)
                .show();
    }

    public static String getMyProcessName(Context ctx) {
        try {
            ActivityManager am = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos == null) return null;
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // Finds this process's entry by matching its pid. Entries with a null name are
                // skipped, and no match or a null list gives null.
                if (info.pid == Process.myPid()) {
                    if (info.processName != null)
                        return info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isAppDebug(Context ctx) {
        boolean debug = false;
        // Without a context, the utilcode library's own AppUtils.isAppDebug is asked instead.
        if (ctx == null) {
            try {
                debug = com.blankj.utilcode.util.AppUtils.isAppDebug();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            }
        } else {
            try {
                // FLAG_DEBUGGABLE is set when the installed build is debuggable, which is what the
                // bit test reads.
                debug = (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.eTag(TAG, StringUtils.getExcetionInfo(e));
            }
        }
        // Logged on every call, including when a lookup failed and false was kept.
        LogUtils.iTag(TAG, "debug-->" + debug);
        return debug;
    }

}
