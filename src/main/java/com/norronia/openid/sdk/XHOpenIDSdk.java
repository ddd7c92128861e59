package com.norronia.openid.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * Entry of the OpenID SDK: app version values and the device ids. The vendor id services exist
 * only on phones; where none answers, the ids are empty. encode is the SDK's hidden encoding,
 * which is not reproduced here: it hands its input back unchanged.
 */
public final class XHOpenIDSdk {
    private static String oaid = "";

    public static String encode(String value) {
        return value;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The OAID a vendor id service handed over; empty when none answered. */
    public static String getOaid(Context context) {
        return oaid;
    }

    public static void setOaid(String value) {
        oaid = value == null ? "" : value;
    }

    /** The vendor id; empty when no vendor service answered. */
    public static String getVendorId(Context context) {
        return "";
    }
}
