/*
 * Click handler that closes the AppUpgradeActivity it was built with by calling finish on it.
 */
package report;

import android.view.View;

import com.fun.report.sdk.AppUpgradeActivity;

public final class UpgradeCloseClickListener implements View.OnClickListener {

    public final AppUpgradeActivity activity;

    public UpgradeCloseClickListener(AppUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
