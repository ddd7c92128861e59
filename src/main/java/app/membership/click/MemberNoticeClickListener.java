/*
 * Lets one listener class serve both buttons of a MemberNoticeDialog: kind 0 runs onConfirmClick
 * and any other value runs onCloseClick, each given the dialog and the clicked view.
 */
package app.membership.click;

import android.view.View;

import com.base.subscribe.module.product.dialog.MemberNoticeDialog;

public final class MemberNoticeClickListener implements View.OnClickListener {

    // Selects which of the dialog's click handlers runs
    public final int kind;
    public final MemberNoticeDialog dialog;

    public MemberNoticeClickListener(MemberNoticeDialog memberNoticeDialog, int i) {
        this.kind = i;
        this.dialog = memberNoticeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is tested, so every other kind ends up in onCloseClick.
        switch (this.kind) {
            case 0:
                MemberNoticeDialog.onConfirmClick(this.dialog, view);
                break;
            default:
                MemberNoticeDialog.onCloseClick(this.dialog, view);
                break;
        }
    }
}
