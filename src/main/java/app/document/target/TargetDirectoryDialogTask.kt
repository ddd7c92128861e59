/*
 * Runnable that dismisses the target-directory fragment view's loading dialog for mode 0, and for
 * any other mode creates the dialog once from the host activity and shows it.
 */
package app.document.target

import androidx.lifecycle.Lifecycle
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.ixrozo.document.target.ShowTargetDirectoryFragmentView

class TargetDirectoryDialogTask( private val fragment: ShowTargetDirectoryFragmentView, private val mode: Int) : Runnable{
    override fun run() {
        when(mode){
            0-> fragment.loadingDialog?.dismiss()
            else -> {
                if (fragment.loadingDialog == null) {
                    fragment.fragment.activity?.let { fragment.loadingDialog = LoadingProgressDialog(it) }
                }
                // The dialog is shown only while the fragment is RESUMED, and it stays created for
                // a later dismiss.
                if (fragment.fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.loadingDialog?.show()
                }
            }
        }
    }

}
