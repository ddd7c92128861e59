package com.norronia.report.sdk;

import android.util.Log;

/** SDK 内部日志输出 */
public abstract class ReportLog {

    /** 仅当 SDK 日志开启时，拼接多个参数输出一条日志 */
    public static void logAll(Object... args) {
        if (ReportSdkCore.isEnabled()) {
            StringBuilder builder = new StringBuilder();
            // Each argument is followed by a space: ("a", 1) logs "a 1 ".
            for (Object arg : args) {
                builder.append(arg).append(" ");
            }
            Log.d("XHReportSdk", builder.toString());
        }
    }

    /** Logs one line prefixed with the caller's tag. */
    public static void logWithTag(String tag, String message) {
        log(tag + " " + message);
    }

    /** 仅当 SDK 日志开启时输出单条日志 */
    public static void log(String message) {
        if (ReportSdkCore.isEnabled()) {
            Log.d("XHReportSdk", message);
        }
    }
}
