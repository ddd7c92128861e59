/*
 * Routes clicks on a SubInfoActivity to one of five handlers chosen by kind: 0 runs
 * SubPageActions.onBackClick, and 1 through 3 run the activity's record, manage and service
 * handlers. Any other value runs onCopyClick.
 */
package app.pay.click;

import android.view.View;

import com.tools.pay.SubPageActions;
import com.tools.pay.ui.SubInfoActivity;

public final class SubInfoClickListener implements View.OnClickListener {

    // Selects which of the activity's click handlers runs
    public final int kind;
    public final SubInfoActivity activity;

    public SubInfoClickListener(SubInfoActivity subInfoActivity, int i) {
        this.kind = i;
        this.activity = subInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The back click alone goes through SubPageActions; the rest are static methods on the
        // activity, and out-of-range kinds such as 7 reach onCopyClick.
        switch (this.kind) {
            case 0:
                SubPageActions.onBackClick(this.activity, view);
                break;
            case 1:
                SubInfoActivity.onRecordClick(this.activity, view);
                break;
            case 2:
                SubInfoActivity.onManageClick(this.activity, view);
                break;
            case 3:
                SubInfoActivity.onServiceClick(this.activity, view);
                break;
            default:
                SubInfoActivity.onCopyClick(this.activity, view);
                break;
        }
    }
}
