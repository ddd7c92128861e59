/*
 * Sends a dialog's dismiss event to a handler chosen by kind. Kinds 0 and 1 go to SubPageActions
 * for a SubInfoActivity, as cancel and result dismissals. Any other kind goes to
 * SubRecordDismissHandler for a SubRecordActivity.
 */
package app.pay.click;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.pay.SubPageActions;
import com.tools.pay.ui.SubInfoActivity;
import com.tools.pay.ui.SubRecordActivity;
import com.tools.pay.ui.SubRecordDismissHandler;

public final class SubDismissListener implements DialogInterface.OnDismissListener {

    // Selects which dismiss handler runs and which activity type is expected
    public final int kind;
    /**
     * Held as the common AppCompatActivity type and cast only at dismiss time, so a mismatch such
     * as kind 0 with a SubRecordActivity throws ClassCastException then rather than at
     * construction.
     */
    public final AppCompatActivity activity;

    public SubDismissListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                SubPageActions.onCancelDialogDismiss((SubInfoActivity) this.activity, dialogInterface);
                break;
            case 1:
                SubPageActions.onResultDialogDismiss((SubInfoActivity) this.activity, dialogInterface);
                break;
            default:
                SubRecordDismissHandler.onDialogDismiss((SubRecordActivity) this.activity, dialogInterface);
                break;
        }
    }
}
