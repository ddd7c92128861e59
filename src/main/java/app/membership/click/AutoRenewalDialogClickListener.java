/*
 * Lets one listener class serve both buttons of an AutoRenewalVipBuySuccessDialog: kind 0 runs
 * onConfirmClick and any other value runs onCloseClick, each given the dialog and the clicked
 * view.
 */
package app.membership.click;

import android.view.View;

import com.base.subscribe.module.product.dialog.AutoRenewalVipBuySuccessDialog;

public final class AutoRenewalDialogClickListener implements View.OnClickListener {

    // Selects which of the dialog's click handlers runs
    public final int kind;
    public final AutoRenewalVipBuySuccessDialog dialog;

    public AutoRenewalDialogClickListener(AutoRenewalVipBuySuccessDialog autoRenewalVipBuySuccessDialog, int i) {
        this.kind = i;
        this.dialog = autoRenewalVipBuySuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so kinds such as 1 or -1 all end up in onCloseClick.
        switch (this.kind) {
            case 0:
                AutoRenewalVipBuySuccessDialog.onConfirmClick(this.dialog, view);
                break;
            default:
                AutoRenewalVipBuySuccessDialog.onCloseClick(this.dialog, view);
                break;
        }
    }
}
