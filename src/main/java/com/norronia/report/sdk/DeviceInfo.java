/*
 * Static device and app details with process-wide caches. jsonToMap flattens one JSON level into a
 * HashMap for stored event extras. getNetworkType reads the mobile data network type only when
 * phone-state permission is granted. getBuildChannel reads the channel from manifest meta-data and
 * caches it.
 */
package com.norronia.report.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class DeviceInfo {

    /**
     * 设备信息缓存
     */
    public static long cachedCheckTime = -1L;
    public static String cachedName;
    public static Boolean cachedFlag;
    public static Boolean upgradeUser;
    public static String appBuildChannel = "";
    /** -1 until read; 0 when the package lookup failed. */
    public static long firstInstallTime = -1L;
    /** null until checked. */
    public static Boolean isHarmonyOs;
    /** null until read; "" when unknown. */
    public static String harmonyOsVersion;

    /**
     * 将JSONObject转换为Map
     */
    public static HashMap jsonToMap(JSONObject jsonObject) {
        HashMap map = new HashMap();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Only the top level is converted; nested objects and arrays stay as org.json values,
            // and JSON null stays as JSONObject.NULL.
            map.put(key, jsonObject.opt(key));
        }
        return map;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService("phone");
        // A checkPermission result of 0 means granted. Without the permission or the service the
        // method returns 0, which TelephonyManager defines as an unknown network type.
        if (phoneManager != null && context.checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == 0) {
            // getDataNetworkType exists from API 24 (N); older releases fall back to
            // getNetworkType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return phoneManager.getDataNetworkType();
            }
            return phoneManager.getNetworkType();
        }
        return 0;
    }

    /**
     * 获取渠道
     */
    public static String getBuildChannel(Context context) {
        if (TextUtils.isEmpty(appBuildChannel)) {
            try {
                // Flag 128 is GET_META_DATA, which is needed for metaData to be filled in. When
                // the app has no meta-data the cached value stays empty, so the lookup repeats on
                // the next call.
                BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                if (bundle != null) {
                    appBuildChannel = bundle.getString("app.build.channel", "unknown");
                    ReportLog.log("appBuildChannel = " + appBuildChannel);
                }
            } catch (PackageManager.NameNotFoundException e) {
                appBuildChannel = "unknown";
            }
        }
        return appBuildChannel;
    }
}
