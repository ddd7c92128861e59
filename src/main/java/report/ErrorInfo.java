/*
 * Wraps a numeric error code passed to ReportListener.onError.
 */
package report;

public final class ErrorInfo {
    public int errorCode;
}
