/*
 * Flushes ReportQueue; BehaviorReportCallback posts it 30 seconds after a failed upload.
 */
package report;

public final class FlushTask implements Runnable {
    @Override
    public final void run() {
        ReportQueue.flush();
    }
}
