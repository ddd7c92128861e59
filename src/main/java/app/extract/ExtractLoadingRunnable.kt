/*
 * Shows or hides the extract view's loading dialog: kind 0 shows it, and any other kind dismisses
 * it.
 */
package app.extract

import androidx.lifecycle.Lifecycle
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.ixrozo.cameratranslate.extract.ExtractTextView

class ExtractLoadingRunnable(val textView: ExtractTextView, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // The dialog is created once and reused on later runs.
                if (textView.loadingDialog == null) {
                    textView.loadingDialog = LoadingProgressDialog(textView.activity)
                }
                // The dialog is only shown while the activity is resumed, so it is not shown from
                // a paused or stopped activity.
                if (textView.activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    textView.loadingDialog?.show()
                }
            }
            else -> {
                // If no dialog was ever created, nothing happens.
                textView.loadingDialog?.dismiss()
            }
        }
    }
}
