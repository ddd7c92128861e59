/*
 * Runnable that applies one UI step to a directory-move fragment view, chosen by mode: 0 finishes
 * the host activity, 1 shows the loading dialog, and any other value dismisses it.
 */
package app.document.move

import androidx.lifecycle.Lifecycle
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerFragmentView

class DirectoryMoveDialogTask (
    private val fragment: DirectoryMoveManagerFragmentView,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.fragment.activity?.finish()
            1 -> {
                // The dialog is created once and then reused, and it stays null if the fragment
                // has no activity; it is shown only while the fragment is RESUMED.
                if (fragment.loadingDialog == null) {
                    fragment.fragment.activity?.let { fragment.loadingDialog = LoadingProgressDialog(it) }
                }
                if (fragment.fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.loadingDialog?.show()
                }
            }
            else -> fragment.loadingDialog?.dismiss()
        }
    }

}
