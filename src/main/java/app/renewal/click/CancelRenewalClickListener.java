/*
 * Lets one listener class serve both buttons of a CancelRenewalDialog: kind 0 runs onConfirmClick
 * and any other value runs onCloseClick, each given the dialog and the clicked view.
 */
package app.renewal.click;

import android.view.View;

import com.base.subscribe.module.renewal.dialog.CancelRenewalDialog;

public final class CancelRenewalClickListener implements View.OnClickListener {

    // Selects which of the dialog's click handlers runs
    public final int kind;
    public final CancelRenewalDialog dialog;

    public CancelRenewalClickListener(CancelRenewalDialog cancelRenewalDialog, int i) {
        this.kind = i;
        this.dialog = cancelRenewalDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so every other kind ends up in onCloseClick.
        switch (this.kind) {
            case 0:
                CancelRenewalDialog.onConfirmClick(this.dialog, view);
                break;
            default:
                CancelRenewalDialog.onCloseClick(this.dialog, view);
                break;
        }
    }
}
