/*
 * Appends device, app, attribution and environment parameters to a URL as a query string. Each
 * call collects them into a map, URL-encodes the string values and joins them as key=value pairs.
 * Costly or fixed values are computed once and kept in statics: encoded codes here, channel,
 * install time and HarmonyOS data in DeviceUtils, and root and accessibility results in their
 * detectors. RetryLoader passes every request URL through buildUrl.
 */
package report;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import appinfo.AppInfoUtils;
import logging.StringBuilderFactory;

public final class ReportUrlBuilder {
    /**
     * Encoded once from the provider token and shared with BehaviorReportTask; it is reused even
     * if the token changes.
     */
    public static String aCode;
    public static String oCode;

    public static String buildUrl(Context context, String url) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // An existing query is continued with &, so "p?retryCount=2" becomes
        // "p?retryCount=2&w=...".
        if (url.contains("?")) {
            stringBuilder.append("&");
        } else {
            stringBuilder.append("?");
        }

        // HashMap keeps no fixed order, so parameter order in the URL is not stable.
        Map<String, Object> params = new HashMap<>();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Numbers and booleans stay boxed and are appended through toString without encoding.
        params.put("w", w);
        params.put("h", h);
        params.put("model", android.os.Build.MODEL);
        params.put("manu", android.os.Build.MANUFACTURER);
        params.put("brand", android.os.Build.BRAND);
        params.put("sysv", Build.VERSION.SDK_INT);
        params.put("local", Locale.getDefault().getCountry());
        params.put("opcode", ReportSdk.getDeviceInfoProvider().getChannel());
        params.put("net", DeviceUtils.getNetworkType(context));

        params.put("sdkna", "4.0.7");
        params.put("appv", AppInfoUtils.getAppVersion(context));
        params.put("appvn", AppInfoUtils.getAppVersionName(context));
        params.put("app", context.getPackageName());

        params.put("anid", "");
        params.put("oaid", "");

        // Encoding runs only while the cache is empty, so an empty result is recomputed on the
        // next call.
        if (TextUtils.isEmpty(aCode)) {
            aCode = AppInfoUtils.encode(ReportSdk.getDeviceInfoProvider().getToken());
        }
        params.put("a_code", aCode);

        // o_code is empty while ReportSdk.oaid is empty; the first non-empty value's encoding is
        // cached and reused.
        String oaid = ReportSdk.oaid;
        String oCodeValue;
        if (TextUtils.isEmpty(oaid)) {
            oCodeValue = "";
        } else {
            if (TextUtils.isEmpty(oCode)) {
                oCode = AppInfoUtils.encode(oaid);
            }
            oCodeValue = oCode;
        }
        params.put("o_code", oCodeValue);

        ReportSdk.getDeviceInfoProvider().reset();
        String gGId = "";
        if (!TextUtils.isEmpty(gGId)) {
            params.put("mac", gGId);
        }

        // Empty string while config is null.
        params.put("tk", ReportSdk.config != null ? ReportSdk.config.token : "");

        params.put("plat", "android");

        String appChannel = DeviceUtils.getAppChannel(context);
        params.put("channel", appChannel);

        // 首次安装时间，只读取一次
        long firstInstallTime = DeviceUtils.firstInstallTime;
        // -1 means not read yet; a failed lookup stores 0 so it is not repeated.
        if (firstInstallTime <= -1L) {
            try {
                DeviceUtils.firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                StringBuilderFactory.log("getFirstInstallTime firstInstallTime = " + DeviceUtils.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                DeviceUtils.firstInstallTime = 0L;
            }
            firstInstallTime = DeviceUtils.firstInstallTime;
        }
        params.put("fis", firstInstallTime);

        params.put("installer", ReportSdk.getDeviceInfoProvider().getUserId());


        long ts = System.currentTimeMillis();
        params.put("ts", ts);

        // 获取鸿蒙系统版本，先判断是否为鸿蒙系统
        if (DeviceUtils.isHarmonyOs == null) {
            try {
                Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
                Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
                DeviceUtils.isHarmonyOs = osBrand != null && "Harmony".equalsIgnoreCase(osBrand.toString());
            } catch (Throwable e) {
                DeviceUtils.isHarmonyOs = Boolean.FALSE;
            }
        }
        // harmony_os_vc is sent only on HarmonyOS; a failed or empty property read caches "".
        if (DeviceUtils.isHarmonyOs) {
            if (DeviceUtils.harmonyOsVersion == null) {
                String hwOsVc;
                try {
                    Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
                    hwOsVc = (String) propertiesClass.getDeclaredMethod("get", String.class).invoke(propertiesClass, "hw_sc.build.platform.version");
                    if (TextUtils.isEmpty(hwOsVc)) {
                        hwOsVc = "";
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    hwOsVc = "";
                }
                DeviceUtils.harmonyOsVersion = hwOsVc;
            }
            params.put("harmony_os_vc", DeviceUtils.harmonyOsVersion);
        }

        AdConfig initConfig = ReportPrefs.getInitConfig();
        // With no saved config the four ad keys are left out entirely; with one, empty fields
        // become "". cid takes the config's channel, while ad_cid takes its cid.
        if (initConfig != null) {
            params.put("cid", TextUtils.isEmpty(initConfig.channel) ? "" : initConfig.channel);
            params.put("ad_cpid", TextUtils.isEmpty(initConfig.cpid) ? "" : initConfig.cpid);
            params.put("ad_aid", TextUtils.isEmpty(initConfig.aid) ? "" : initConfig.aid);
            params.put("ad_cid", TextUtils.isEmpty(initConfig.cid) ? "" : initConfig.cid);
        }

        String accessToken = null;
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("accessToken", accessToken);
        }

        // root 检测结果只计算一次
        Boolean cachedRoot = RootDetector.isRooted;
        boolean isRoot;
        if (cachedRoot != null) {
            isRoot = cachedRoot;
        } else {
            String secure = RootDetector.getProperty("ro.secure");
            isRoot = RootDetector.isRooted = "0".equals(secure) || RootDetector.hasRootTraces();
        }
        params.put("root", isRoot);
        params.put("vpn", NetworkUtils.isVpnConnected(ReportSdk.appContext));
        params.put("vpn2", NetworkUtils.isVpnActive());

        // A missing setting counts as disabled through the default 0.
        boolean isAdb = Settings.Secure.getInt(ReportSdk.appContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
        params.put("adb", isAdb);
        Application application = ReportSdk.appContext;
        Boolean cachedA11y = AccessibilityDetector.accessibilityEnabled;
        // The cached result is true when any accessibility service is listed as enabled.
        boolean isA11y = cachedA11y != null ? cachedA11y
                : (AccessibilityDetector.accessibilityEnabled = !AccessibilityDetector.getEnabledServices(application).isEmpty());
        params.put("a11y", isA11y);

        String userId = null;
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        String jChannel = ReportSdk.getAppKey();
        if(!TextUtils.isEmpty(jChannel)){
            params.put("jchannel", jChannel);
        }

        // Only String values go through Uri.encode; other values are appended raw.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            stringBuilder.append(entry.getKey()).append("=");
            Object value = entry.getValue();
            if (value instanceof String) {
                value = Uri.encode((String) value);
            }
            stringBuilder.append(value)
                    .append("&");
        }
        // Drops the trailing &; the map always has entries, so there is always one to drop.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }
}
