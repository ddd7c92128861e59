/*
 * Confirm handler for deleting the selected documents: it closes the dialog, shows the loader,
 * then runs the view model's delete on an IO coroutine.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.dialog.ConfirmCancelDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteConfirmAction(
    private val dialog: ConfirmCancelDialog,
    private val view: ShowTargetDirectoryFragmentView
) : () -> Unit {
    override fun invoke() {
        //开始删除选中的文档
        dialog.dismiss()
        // The loader is shown before the launch so it covers the whole delete; the coroutine lives
        // in the fragment's lifecycleScope.
        view.showLoadingDialog()
        (view.viewModel as ShowTargetDirectoryFragmentVM?)?.let { vm ->
            view.fragment.lifecycleScope.launch(Dispatchers.IO) { vm.delete(DeleteResultCallback(view)) }
        }
    }
}
