/*
 * Holds one process-wide boolean switch that starts false until some code sets it.
 */
package com.norronia.report.sdk;

/** SDK 开关标志 */
public abstract class ReportFlags {

    public static boolean enabled;
}
