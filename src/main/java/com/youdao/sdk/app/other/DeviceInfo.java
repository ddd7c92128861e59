/*
 * Captures a one-time snapshot of device and app details when constructed. These are the build
 * manufacturer, model and product, the app's version name and package name, and the screen size as
 * width "x" height in pixels. It keeps the application context rather than the caller's context.
 */
package com.youdao.sdk.app.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.youdao.sdk.common.YouDaoLog;

public class DeviceInfo {

    public final String manufacturer;

    public final String model;

    public final String product;

    public final String versionName;

    public final String packageName;

    public final String screenSize;

    public static volatile DeviceInfo instance;

    public DeviceInfo(Context context) {
        // Holding the application context keeps this object from retaining an Activity passed in
        // by the caller.
        this.context = context.getApplicationContext();

        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.product = Build.PRODUCT;
        String pkgName = this.context.getPackageName();
        String versionName;
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(pkgName, 16384);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            YouDaoLog.log("getAppVersionFromContext NameNotFoundException:" + e.getMessage(), null);
            // A missing package leaves `versionName` null instead of failing construction.
            versionName = null;
        }
        this.versionName = versionName;
        this.packageName = this.context.getPackageName();

        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // Reads the current display metrics, so a 1080 by 2340 portrait screen gives "1080x2340"
        // and the order follows orientation at construction time.
        this.screenSize = dm.widthPixels + "x" + dm.heightPixels;
    }

    public final Context context;
}
