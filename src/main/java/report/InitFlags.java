/*
 * Holds one process-wide static flag, enabled, which is false until set.
 */
package report;

public final class InitFlags {

    public static boolean enabled;
}
