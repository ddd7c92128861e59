/*
 * Finishes every live tracked activity, clears ReportFlags.enabled, then ends the process with
 * System.exit(0).
 */
package com.norronia.report.sdk;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (ReportSdkCore.activityTracker != null) {
            ReportSdkCore.activityTracker.finishAllActivities();
        }
        ReportFlags.enabled = false;
        System.exit(0);
    }
}
