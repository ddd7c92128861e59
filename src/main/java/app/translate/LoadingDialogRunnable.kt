/*
 * Shows the fragment's loading dialog for type 0 and dismisses it for any other type. On the first
 * show, the dialog is created from the host activity.
 */
package app.translate

import androidx.lifecycle.Lifecycle
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultFragmentView

class LoadingDialogRunnable(
    val fragment: CameraTranslateResultFragmentView,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // With no activity attached, the dialog stays null, so both the show and the later
                // dismiss do nothing.
                if (fragment.loadingDialog == null) {
                    val activity = fragment.fragment.activity
                    if (activity != null) {
                        fragment.loadingDialog = LoadingProgressDialog(activity)
                    }
                }
                // Only show the dialog while the page is in the foreground
                if (fragment.fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.loadingDialog?.show()
                }
            }
            else -> fragment.loadingDialog?.dismiss()
        }
    }
}
