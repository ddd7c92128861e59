/*
 * Builds a report URL by appending a query string of screen, device, app, install, network and
 * environment values to baseUrl. Several values are computed on the first call and cached in
 * static fields here and in DeviceInfo, InstallerCache, DeviceUtils2 and AccessibilityUtil, so
 * later calls skip reflection, package lookups and root checks. Parameters sit in a HashMap, so
 * their order in the URL is not fixed; only String values are percent-encoded, while numbers and
 * booleans are appended as text.
 */
package com.norronia.report.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.norronia.openid.sdk.InstallerCache;
import com.norronia.openid.sdk.XHOpenIDSdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** 上报 URL 构建器 */
public abstract class ReportUrlBuilder {

    // 缓存 o_code 和 a_code，只需计算一次
    public static String oCode, aCode;

    public static String buildUrl(Context context, String baseUrl) {
        StringBuilder sb = new StringBuilder(baseUrl);
        // Example: base /report becomes /report?w=1080&h=2400..., while /report?x=1 continues as
        // /report?x=1&w=1080..., parameter order aside.
        if (baseUrl.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }

        Map<String, Object> params = new HashMap<>();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        params.put("w", displayMetrics.widthPixels);
        params.put("h", displayMetrics.heightPixels);
        params.put("model", android.os.Build.MODEL);//设备型号
        params.put("manu", android.os.Build.MANUFACTURER);//设备制造商
        params.put("brand", Build.BRAND);//品牌
        params.put("sysv", android.os.Build.VERSION.SDK_INT);//手机系统版本号
        params.put("local", Locale.getDefault().getCountry());//当前地区
        params.put("opcode", ReportSdkCore.getPrivacyStrategy().getOpcode());
        params.put("net", DeviceInfo.getNetworkType(context));//网络类型
        params.put("sdkna", "4.0.8");//SDK 版本
        params.put("appv", XHOpenIDSdk.getAppVersion(context));//版本号
        params.put("appvn", XHOpenIDSdk.getAppVersionCode(context));//版本code
        params.put("app", context.getPackageName());//包名
        params.put("anid", "");//Android ID
        params.put("oaid", "");//厂商标识
        // The encoded a_code is computed once per process; an empty result is recomputed on the
        // next call.
        if (TextUtils.isEmpty(aCode)) {
            aCode = XHOpenIDSdk.encode(ReportSdkCore.getPrivacyStrategy().getRawACode());
        }
        params.put("a_code", aCode);
        String sessionTag = ReportSdkCore.sessionTag;
        String oCodeValue;
        // o_code is empty while there is no session tag; once encoded it stays cached even if
        // sessionTag later changes.
        if (TextUtils.isEmpty(sessionTag)) {
            oCodeValue = "";
        } else {
            if (TextUtils.isEmpty(oCode)) {
                oCode = XHOpenIDSdk.encode(sessionTag);
            }
            oCodeValue = oCode;
        }
        params.put("o_code", oCodeValue);
        XHReportConfig config = ReportSdkCore.config;
        // tk falls back to an empty string while the SDK config is not set.
        params.put("tk", config != null ? config.appId : "");

        params.put("plat", "android");//系统名，ios/android
        params.put("channel", DeviceInfo.getBuildChannel(context));//渠道号
        long firstInstallTime = DeviceInfo.firstInstallTime;
        // A value of -1 or below marks the install time as not yet read; a failed lookup stores 0
        // so it is not retried.
        if (firstInstallTime <= -1L) {
            try {
                DeviceInfo.firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                ReportLog.log("getFirstInstallTime firstInstallTime = " + DeviceInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                DeviceInfo.firstInstallTime = 0L;
            }
            firstInstallTime = DeviceInfo.firstInstallTime;
        }
        params.put("fis", firstInstallTime);//App 首次安装时间戳（单位ms）
        String installer = InstallerCache.installerPackage;
        // A null installer result is stored as an empty string, so the lookup runs only once.
        if (installer == null) {
            try {
                InstallerCache.installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            } catch (Exception ignored) {
            }
            if (InstallerCache.installerPackage == null) {
                InstallerCache.installerPackage = "";
            }
            installer = InstallerCache.installerPackage;
        }
        params.put("installer", installer);
        params.put("ts", System.currentTimeMillis());//当前时间时间戳

        // 鸿蒙系统额外上报系统版本
        if (DeviceInfo.isHarmonyOs == null) {
            try {
                Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
                Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
                DeviceInfo.isHarmonyOs = osBrand != null && "Harmony".equalsIgnoreCase(osBrand.toString());
            } catch (Throwable t) {
                DeviceInfo.isHarmonyOs = Boolean.FALSE;
            }
        }
        // harmony_os_vc is sent only on HarmonyOS and falls back to an empty string when the
        // property is unset or unreadable.
        if (DeviceInfo.isHarmonyOs) {
            if (DeviceInfo.harmonyOsVersion == null) {
                String versionCode;
                try {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    versionCode = (String) systemProperties.getDeclaredMethod("get", String.class)
                            .invoke(systemProperties, "hw_sc.build.platform.version");
                    if (TextUtils.isEmpty(versionCode)) {
                        versionCode = "";
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    versionCode = "";
                }
                DeviceInfo.harmonyOsVersion = versionCode;
            }
            params.put("harmony_os_vc", DeviceInfo.harmonyOsVersion);
        }

        // The four campaign fields are added only when a cached init config exists, with empty
        // values sent as empty strings.
        InitConfig cachedConfig = ReportPrefs.getInitConfig();
        if (cachedConfig != null) {
            params.put("cid", TextUtils.isEmpty(cachedConfig.channel) ? "" : cachedConfig.channel);
            params.put("ad_cpid", TextUtils.isEmpty(cachedConfig.cpid) ? "" : cachedConfig.cpid);
            params.put("ad_aid", TextUtils.isEmpty(cachedConfig.aid) ? "" : cachedConfig.aid);
            params.put("ad_cid", TextUtils.isEmpty(cachedConfig.cid) ? "" : cachedConfig.cid);
        }
        String accessToken = null;
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("accessToken", accessToken);//口令
        }
        Boolean rootCache = DeviceUtils2.rootCache;
        boolean rooted;
        if (rootCache != null) {
            rooted = rootCache;
        } else {
            // Counts as rooted when ro.secure is 0 or any listed su path exists; a null property
            // falls through to the file check, and the verdict is cached.
            String secure = DeviceUtils2.getSystemProperty("ro.secure");
            rooted = "0".equals(secure) || DeviceUtils2.isRootedBySu();
            DeviceUtils2.rootCache = rooted;
        }
        params.put("root", rooted);//是否 root
        ConnectivityManager connectivityManager = ReportSdkCore.application.getSystemService(ConnectivityManager.class);
        Network activeNetwork;
        NetworkCapabilities capabilities;
        boolean vpn;
        // vpn is false when there is no connectivity service, active network or capability set.
        if (connectivityManager != null && (activeNetwork = connectivityManager.getActiveNetwork()) != null
                && (capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
            vpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            vpn = false;
        }
        params.put("vpn", vpn);//是否使用 VPN
        params.put("vpn2", VpnDetector.isVpnActive());//是否使用 VPN
        // adb reads the adb_enabled secure setting with a default of 0, so an absent setting
        // reports false.
        params.put("adb", Settings.Secure.getInt(ReportSdkCore.application.getContentResolver(), "adb_enabled", 0) != 0);//是否开启 ADB 调试
        Application application = ReportSdkCore.application;
        Boolean a11yCache = AccessibilityUtil.enabledCache;
        boolean a11yEnabled;
        if (a11yCache != null) {
            a11yEnabled = a11yCache;
        } else {
            // Accessibility counts as on when any service is enabled, and the verdict is cached
            // for later calls.
            a11yEnabled = !AccessibilityUtil.getEnabledServices(application).isEmpty();
            AccessibilityUtil.enabledCache = a11yEnabled;
        }
        params.put("a11y", a11yEnabled);//设备开启无障碍
        String userId = null;
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        // jchannel is included only for a non-empty SDK app key.
        String appKey = ReportSdkCore.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            params.put("jchannel", appKey);
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            Object v = entry.getValue();
            // Only strings go through Uri.encode, so keys and numeric or boolean values are
            // appended unescaped.
            if (v instanceof String) {
                v = Uri.encode((String) v);
            }
            sb.append(v);
            sb.append("&");
        }
        // The map is never empty, so the removed last character is always the trailing ampersand.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
