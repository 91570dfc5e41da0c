/*
 * Gathers Android device and app facts and returns each as a display string: network addresses,
 * installed packages, memory and storage sizes, CPU and kernel text, telephony identifiers, root
 * signs and build fields. Callers get the shared instance through getInstance, which stores the
 * given Context in a static field that most methods read. Many of those methods return early while
 * that field is null. Some methods build on others: getMacAddress and getDeviceIMEI fall back to
 * getMac, getMac chooses between the Java network API and WifiManager, and getMsgHead assembles
 * lines from the Build getters and getDeviceModelName.
 */
package com.normedex.sdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.blankj.utilcode.util.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class MobileInfoUtil {

    private static final String TAG = MobileInfoUtil.class.getSimpleName();
    /**
     * Created on the first getInstance call and then kept, so every caller shares one object.
     */
    private static MobileInfoUtil sMobileInfoUtil = null;
    /**
     * Static, so each getInstance call replaces the Context that every method of the shared
     * instance uses; the last caller's Context wins.
     */
    private static Context mContext;

    /**
     * Creates the instance only once but overwrites the stored Context on every call, including
     * with null.
     */
    public static MobileInfoUtil getInstance(Context context) {
        if (sMobileInfoUtil == null) {
            sMobileInfoUtil = new MobileInfoUtil();
        }
        mContext = context;
        return sMobileInfoUtil;
    }

    //将int形式的IP转换为点分字符串
    private String intToIp(int intIp) {
        // Reads the int low byte first, so the lowest byte becomes the first octet, e.g.
        // 0x0100A8C0 gives 192.168.0.1.
        return (intIp & 0xFF) + "." + (intIp >> 8 & 0xFF) + "." + (intIp >> 16 & 0xFF) + "."
                + (intIp >> 24 & 0xFF);
    }

    //获取MAC地址及当前WiFi的SSID和BSSID
    public String getMacAddress() {
        if (null == mContext) {
            return "";
        }
        // Result has the form mac/SSID_BSSID; if a step throws, whatever was appended before it is
        // returned, which may be empty or just "mac/".
        StringBuffer macAdd = new StringBuffer();
        try {
            WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();

            // getMac substitutes a fixed address when StringUtils.isNullStr reports the found
            // value as missing.
            macAdd.append(getMac());
            macAdd.append("/");
            macAdd.append(mWifiInfo.getSSID());
            macAdd.append("_");
            macAdd.append(mWifiInfo.getBSSID());

            LogUtils.iTag(TAG, "macAdd:" + macAdd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAdd.toString();
    }

    //3.获取手机应用
    public String getAllApp() {
        if (null == mContext) {
            return "";
        }
        String appClass = "";
        String userApps = "";
        String systemApps = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            // Flag 0 asks for no extra package details; only the flags, names and versions are
            // read below.
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
            int appNums = 0;
            int systemNums = 0;
            // Each package goes into one list: non-system ones as
            // package_VversionName#versionCode$label, system ones as package_label. A package
            // whose fields throw is skipped without a trace.
            for (PackageInfo info : packageInfoList) {
                try {
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        userApps += info.applicationInfo.packageName + "_V" + info.versionName + "#" + info.versionCode + "$" + info.applicationInfo.loadLabel(mContext.getPackageManager()).toString() + ",";
                        appNums++;
                    } else if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        systemApps += info.applicationInfo.packageName + "_" + info.applicationInfo.loadLabel(mContext.getPackageManager()).toString() + ",";
                        systemNums++;
                    }
                } catch (Exception ex) {
                }
            }

            if (null != packageInfoList) {
                // The summary reads appNums=user--system/total, e.g. 40 user and 150 system apps
                // out of 190 give appNums=40--150/190; the total can exceed the sum when entries
                // were skipped.
                appClass = "appNums=" + appNums + "--" + systemNums + "/" + packageInfoList.size();
            } else {
                appClass = "app is null";
            }
        } catch (Exception e) {
        }
        // Only the user list has its trailing comma removed (an empty list stays empty). The system
        // list keeps its comma.
        return (userApps.isEmpty() ? userApps : userApps.substring(0, userApps.length() - 1)) + "\n\n" + systemApps + "\n" + appClass;
    }

    //3.获取手机应用
    public String getNilApp() {
        if (null == mContext) {
            return "";
        }
        String appClass = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

            int appNums = 0;
            // Only non-system packages are listed, and appNums is pre-incremented, so numbering
            // starts at 1 and counts listed apps only.
            for (PackageInfo info : packageInfoList) {
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    String appName = info.applicationInfo.loadLabel(mContext.getPackageManager()).toString();
                    String packageName = info.applicationInfo.packageName;
                    String appVersion = "V" + info.versionName + "_" + info.versionCode;

                    String temp = StringUtils.concat("##", ++appNums, appName, packageName, appVersion);
                    // Entries are separated by commas, so a label containing a comma cannot be
                    // told apart from a separator when splitting.
                    appClass += temp + ",";
                }
            }
        } catch (Exception e) {
        }

        // Drops the comma after the last entry; with no entry the result is "".
        return appClass.isEmpty() ? appClass : appClass.substring(0, appClass.length() - 1);
    }

    //4.获取内存
    public String getMemoryInfo() {
        if (null == mContext) {
            return "";
        }
        String memTotalAndAvail[] = {"", ""};
        long availableMem = 0;
        long totalMem = 0;

        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        //构造MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获取当前系统的内存信息存储在ActivityManager.MemoryInfo对象中
        activityManager.getMemoryInfo(memoryInfo);
        // availMem comes from ActivityManager in bytes, so it needs no unit conversion.
        availableMem = memoryInfo.availMem;

        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            String firstLine = br.readLine();
            // The first line of /proc/meminfo is read as "MemTotal: <n> kB", so fields[1] is the
            // kB count, e.g. 3859456 gives 3859456 * 1024 = 3952082944 bytes; the 1024L keeps the
            // product in long.
            String[] fields = firstLine.split("\\s+");
            totalMem = Integer.valueOf(fields[1]).intValue() * 1024L;//获得系统总内存，单位是KB，乘以1024转换为Byte
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If /proc/meminfo could not be read, totalMem stays 0 and is formatted as a zero size.
        memTotalAndAvail[0] = Formatter.formatFileSize(mContext, totalMem);
        memTotalAndAvail[1] = Formatter.formatFileSize(mContext, availableMem);

        LogUtils.iTag(TAG, "meminfo total:" + memTotalAndAvail[0] + " used:" + memTotalAndAvail[1]);
        // Returned as available/total, both in Formatter's human-readable units.
        return memTotalAndAvail[1] + "/" + memTotalAndAvail[0];
    }

    //5.获取CPU信息
    public String getCpuInfo() {
        String cpuInfoPath = "/proc/cpuinfo";
        String line = "";
        String cpuInfo[] = {"", ""};
        String[] fields;
        try {
            FileReader fr = new FileReader(cpuInfoPath);
            BufferedReader bufferedReader = new BufferedReader(fr, 8192);
            line = bufferedReader.readLine();
            // Drops the first two whitespace-separated tokens of the first line and keeps the
            // rest, each followed by a space, e.g. "Processor : AArch64 Processor rev 4" gives
            // "AArch64 Processor rev 4 ".
            fields = line.split("\\s+");
            for (int i = 2; i < fields.length; i++) {
                cpuInfo[0] = cpuInfo[0] + fields[i] + " ";
            }
            line = bufferedReader.readLine();
            // From the second line only the third token is kept, e.g. "processor : 0" gives "0".
            fields = line.split("\\s+");
            cpuInfo[1] += fields[2];
            bufferedReader.close();
        } catch (IOException e) {
        }
        LogUtils.iTag(TAG, "cpuinfo:" + cpuInfo[0] + " " + cpuInfo[1]);
        // Result is firstLineRest&secondToken; after an IOException the parts read so far are
        // returned.
        return cpuInfo[0] + "&" + cpuInfo[1];
    }

    //6.获取内核版本
    public String getCoreInfo() {
        String Version = "";
        Process process = null;
        try {
            // Runs cat as a child process; its output is read in full below before the process is
            // destroyed.
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // get the output line
        InputStream outs = process.getInputStream();
        InputStreamReader isrout = new InputStreamReader(outs);
        BufferedReader brout = new BufferedReader(isrout, 8 * 1024);

        String result = "";
        String line;
        // get the whole standard output string
        try {
            while ((line = brout.readLine()) != null) {
                // Lines are joined without separators, so the result is one continuous string.
                result += line;
            }
            brout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        process.destroy();

        if (result != "") {
            String Keyword = "version ";
            // Takes the word after "version ", e.g. "Linux version 4.14.117-perf (builder@host)"
            // gives "4.14.117-perf".
            int index = result.indexOf(Keyword);
            LogUtils.vTag(TAG, result);
            line = result.substring(index + Keyword.length());
            index = line.indexOf(" ");
            Version = line.substring(0, index);
        }
        return Version;
    }

    //7.获取本机号码
    public String getNativePhoneNumber() {
        if (null == mContext) {
            return "";
        }
        //读取本机号码
        String nativePhoneNumber = null;
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony service can return null here, and reading the number needs the phone
        // permission: either gives null.
        try {
            nativePhoneNumber = telephonyManager == null ? null : telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Gives null, not an empty string, when no number is available, unlike the early return
        // above.
        return nativePhoneNumber;
    }

    //8.运营商名称
    public String getProvidersName() {
        if (null == mContext) {
            return "";
        }

        String providersName = null;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getSubscriberId returns the IMSI; a missing service or a null IMSI both end up as an
        // empty string, which matches no prefix below.
        String IMSI = (telephonyManager == null) ? "" : telephonyManager.getSubscriberId();
        if (IMSI == null) {
            IMSI = "";
        }

        // Only the IMSI prefix decides: each listed prefix maps to the name set in its branch, and
        // any other IMSI, including an empty one, gives null.
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            providersName = "中国移动";
        } else if (IMSI.startsWith("46001")) {
            providersName = "中国联通";
        } else if (IMSI.startsWith("46003")) {
            providersName = "中国电信";
        }
        return providersName;
    }

    //9.获取手机是否已root
    public boolean hasRoot() {
        DataOutputStream os = null;
        Process process = null;
        try {
            // Counts as root only if su can be started, written to and waited for; any exception,
            // such as a missing su binary, gives false.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("ls /data/data" + "\n");
            os.writeBytes("exit\n");
            os.flush();
            // The exit code from waitFor is not read: reaching the end of the try block is what
            // counts as root.
            process.waitFor();
        } catch (Exception e) {
            LogUtils.dTag(TAG, "ROOT REE" + e.getMessage());
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                // If exec threw, process is null here and destroy throws; the surrounding catch
                // absorbs that.
                process.destroy();
            } catch (Exception e) {
            }
        }
        LogUtils.dTag(TAG, "Root SUC ");
        return true;
    }

    //9.获取手机是否已root
    public boolean hasRootNoTip() {
        // Checks two fixed su locations in order; each needs the file to exist and isExecutable to
        // accept it. No su process is started.
        File file = new File("/system/bin/su");
        if (file.exists() && isExecutable("/system/bin/su")) {
            return true;
        } else {
            file = new File("/system/xbin/su");
            if (file.exists() && isExecutable("/system/xbin/su")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isExecutable(String filePath) {
        Process p = null;
        try {
            String cmd = "ls -l " + filePath;
            // Reads only the first line of ls -l output for the path.
            p = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            //Result:'-rwsr-sr-x' (6755) '-rwsr-xr-x' (755)
            String str = in.readLine();
            LogUtils.iTag(TAG, (str == null || "".equals(str)) ? "isExecutable@@str is null" : str);
            if (str != null && str.length() >= 4) {
                // Index 3 of the ls -l mode string is the owner execute slot, so 's' or 'x' there
                // counts as executable, and 'r' or '-' does not.
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return false;
    }

    //10.SD总内存
    public String getSDTotalSize() {
        if (null == mContext) {
            return "";
        }
        File path = Environment.getExternalStorageDirectory();
        // Size is blockSize * blockCount in long, e.g. 4096 * 1000000 = 4096000000 bytes, then
        // formatted for display.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(mContext, blockSize * totalBlocks);
    }

    //10.SD可用内存
    public String getSDAvailableSize() {
        if (null == mContext) {
            return "";
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Uses available blocks rather than free blocks, so the result is the space apps can use,
        // computed as in getSDTotalSize.
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
    }

    //11.Rom总内存
    public String getRomTotalSize() {
        if (null == mContext) {
            return "";
        }
        // getDataDirectory is the internal data partition, so these two methods measure it rather
        // than external storage.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(mContext, blockSize * totalBlocks);
    }

    //11.Rom可用内存
    public String getRomAvailableSize() {
        if (null == mContext) {
            return "";
        }
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Same block product as getSDAvailableSize, applied to the data partition.
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
    }

    public String getAllInfo() {
        return "getAllInfo";
    }

    public String getBriefInfo() {
        return "getBriefInfo";
    }

    // 获取手机型号名称
    public String getDeviceModelName() {
        // The fallback text is returned only if reading Build fields throws.
        String brand = "未知型号";
        try {
            brand = Build.MANUFACTURER; //厂商
            String model = Build.MODEL; //产品
            // When the model already starts with the manufacturer it is used alone, otherwise both
            // are joined. The match is case-sensitive, e.g. "samsung" and "SM-G960F" give "Samsung
            // SM-G960F".
            if (model != null && model.startsWith(brand)) {
                brand = model;
            } else {
                brand = brand + " " + model;
            }
            brand = capitalize(brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * Changes only the first character; null or empty input gives an empty string.
     */
    public String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return String.valueOf(Character.toUpperCase(first)) + s.substring(1);
        }
    }

    @SuppressLint("HardwareIds")
    public String getDeviceCode() {
        Context mCoreContext = mContext;
        String temp = null;
        try {
            TelephonyManager tm = (TelephonyManager) mCoreContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                boolean canGo = checkPermission(mCoreContext, Manifest.permission.READ_PHONE_STATE);
                if (canGo) {
                    temp = tm.getLine1Number();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return temp;
    }

    public String getMac() {
        String mac = null;
        if (mContext != null) {
            // Below M the WifiManager value is used directly; from M on the network-interface
            // lookup comes first and WifiManager is the fallback. A null stored Context skips
            // both.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getMacBySystemInterface();
            } else {
                mac = getMacByJavaAPI();
                if (TextUtils.isEmpty(mac)) {
                    mac = getMacBySystemInterface();
                }
            }
        }
        if (StringUtils.isNullStr(mac)) {
            // Whatever StringUtils.isNullStr treats as missing is replaced by this fixed address,
            // so callers never see null from here.
            mac = "06:05:04:03:02:01";
        }
        return mac;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private String getMacByJavaAPI() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface netInterface = interfaces.nextElement();
                // The first interface named wlan0 or eth0 decides the result: if it has no
                // hardware address, null is returned without looking for the other name.
                if ("wlan0".equals(netInterface.getName()) || "eth0".equals(netInterface.getName())) {
                    byte[] addr = netInterface.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two uppercase hex digits and a colon; the last colon
                        // is then removed and the string lowercased, e.g. bytes 0x0A,0xB1 give
                        // "0a:b1".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private String getMacBySystemInterface() {
        Context mCoreContext = mContext;
        if (null == mCoreContext) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) mCoreContext
                    .getSystemService(Context.WIFI_SERVICE);
            // Needs ACCESS_WIFI_STATE; without it, or on any Throwable, the result is an empty
            // string.
            boolean canGo = checkPermission(mCoreContext, Manifest.permission.ACCESS_WIFI_STATE);
            if (canGo) {
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public static boolean checkPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        // From M on, Context.checkSelfPermission is called through reflection and any failure
        // counts as denied; before M, PackageManager.checkPermission for this package decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission",
                        String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }

    public String getDeviceVersionName() {
        String versionName = "未知版本";
        try {
            versionName = Build.DISPLAY;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionName;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceIMEI() {
        String imeiNum = null;
        Context mCoreContext = mContext;
        try {
            TelephonyManager tm = (TelephonyManager) mCoreContext.getSystemService(Context.TELEPHONY_SERVICE);
            boolean canGo = (null != tm && checkPermission(mCoreContext, Manifest.permission.READ_PHONE_STATE));
            if (canGo) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    try {
                        // Newer systems refuse the IMEI even with the permission: the fallbacks below apply.
                        imeiNum = tm.getImei();
                    } catch (SecurityException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        @SuppressLint("MissingPermission")
                        String devId = tm.getDeviceId();
                        imeiNum = devId;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (StringUtils.isNullStr(imeiNum)) {
                try {
                    imeiNum = Settings.Secure.getString(mCoreContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (StringUtils.isNullStr(imeiNum)) {
                imeiNum = getMac();
            }

        } catch (Exception ex) {
            // An exception outside the inner tries, such as a null stored Context at
            // getSystemService, ends the chain and returns the value reached so far.
            ex.printStackTrace();
        }

        return imeiNum;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getHardWare() {
        return Build.HARDWARE;
    }

    public String getMode() {
        return Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return CPU abi
     */
    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public String getAllBuildInformation() {
        StringBuffer sb = new StringBuffer();
        try {
            // Lists each declared field of Build and then Build.VERSION as "Build.NAME : value"
            // lines; setAccessible lets private fields be read too.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    sb.append("Build." + field.getName() + " : " + field.get(null));
                    sb.append("\n");
                } catch (Exception e) {
                    // A field that cannot be read, e.g. a non-static one fetched with a null
                    // receiver, is logged and skipped, so one bad field does not end the listing.
                    LogUtils.eTag(TAG, "an error occured when cj crash info", e);
                }
            }
            fields = Build.VERSION.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    sb.append("Build.VERSION." + field.getName() + " : " + field.get(null));
                    sb.append("\n");
                } catch (Exception e) {
                    LogUtils.eTag(TAG, "an error occured when cj crash info", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public String getMsgHead() {
        String msgHead = "空消息头";
        if (null == mContext) {
            return msgHead;
        }

        Context mCoreContext = mContext;
        try {
            String buildTime = "";
            // The formatter is used only for the current time; the build time arrives already
            // formatted from AppUtils.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            buildTime = AppUtils.getAppBuildTime(mContext);

            // Cleared only after the build time is fetched, so a failure there keeps the
            // placeholder text, while a later failure returns the lines built so far.
            msgHead = "";
            msgHead += "应用名称: " + AppUtils.getAppName(mCoreContext) + " \n";
            msgHead += "应用包名: " + mCoreContext.getPackageName() + " \n";
            msgHead += "编译日期: " + buildTime + " \n";
            msgHead += "当前日期: " + formatter.format(new Date()) + " \n";
            msgHead += "系统版本: Android " + getAndroidVersion() + " \n";//系统版本
            msgHead += "手机版本: " + getDeviceVersionName();
            // The firmware display id and the CPU ABI share one line, joined by "|".
            msgHead += "|" + getCpuAbi() + " \n";//手机版本
            msgHead += "手机型号: " + getDeviceModelName() + " \n"; //手机型号
            msgHead += " \n";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgHead;
    }

    public String getCurIP() {
        return "getCurIP";
    }

    public String getLocalIpAddress() {
        return "getLocalIpAddress";
    }

}
