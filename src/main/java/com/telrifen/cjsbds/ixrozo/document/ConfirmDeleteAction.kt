/*
 * Handles the confirm button of the delete dialog. It closes the dialog and shows a loading
 * dialog. If the view model is an IxrozoDocumentVM, it then runs the view model's delete on the IO
 * dispatcher, which reports back through DeleteCompleteCallback.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmDeleteAction(
    private val dialog: ConfirmCancelDialog,
    private val fragmentView: IxrozoDocumentFragmentView
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragmentView.showLoadingDialog()
        val vm = fragmentView.viewModel as? IxrozoDocumentVM ?: return
        val deleteCompleteCallback = DeleteCompleteCallback(fragmentView)
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.delete(deleteCompleteCallback)
        }
    }
}
