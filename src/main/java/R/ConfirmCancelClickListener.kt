/*
 * Handles a button click on ConfirmCancelDialog, with kind 0 treated as confirm and any other kind
 * as cancel.
 */
package R

import android.view.View
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog

class ConfirmCancelClickListener(val dialog: ConfirmCancelDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                // The dialog is closed before either callback runs.
                dialog.dismiss()
                dialog.onConfirm?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.onCancel?.invoke()
            }
        }
    }
}
