// Stand-in for the Bugly crash SDK (com.tencent.bugly.crashreport.CrashReport): called members only.
// Caught exceptions are printed instead of uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static boolean initialized;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        initialized = true;
    }

    public static void postCatchedException(Throwable throwable) {
        if (throwable != null) throwable.printStackTrace();
    }
}
