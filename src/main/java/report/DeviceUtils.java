/*
 * Device and app helpers, plus static caches shared with ReportUrlBuilder. The channel, first
 * install time and HarmonyOS flag and version are each filled once and reused for the life of the
 * process.
 */
package report;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import logging.StringBuilderFactory;

public final class DeviceUtils {

    /**
     * Empty means not read yet; getAppChannel fills it.
     */
    public static String appBuildChannel = "";

    /**
     * Reads app.build.channel from the application meta-data; a missing key gives "unknown". A
     * missing meta-data bundle leaves the cache empty, so the next call reads again.
     */
    public static String getAppChannel(Context context) {
        if (TextUtils.isEmpty(appBuildChannel)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                if (bundle != null) {
                    String value = bundle.getString("app.build.channel", "unknown");
                    appBuildChannel = value;
                    StringBuilderFactory.log("appBuildChannel = " + appBuildChannel);
                }
            } catch (PackageManager.NameNotFoundException e) {
                appBuildChannel = "unknown";
            }
        }
        return appBuildChannel;
    }

    /**
     * Shallow copy: nested JSONObject or JSONArray values go into the map as they are, and JSON
     * null stays JSONObject.NULL.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Returns a TelephonyManager network type constant. Without the service or READ_PHONE_STATE it
     * returns NETWORK_TYPE_UNKNOWN, checked before any telephony call.
     */
    public static int getNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null || context.checkPermission(Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return telephonyManager.getDataNetworkType();
        } else {
            return telephonyManager.getNetworkType();
        }
    }

    /**
     * Null until ReportUrlBuilder first checks HarmonyOS.
     */
    public static String harmonyOsVersion;
    public static Boolean isHarmonyOs;
    /**
     * -1 means not read yet; 0 means the lookup failed.
     */
    public static long firstInstallTime = -1;
    public static Boolean cachedFlag;
}
