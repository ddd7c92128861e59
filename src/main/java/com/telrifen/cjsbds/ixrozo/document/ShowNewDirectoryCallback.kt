package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the path of a newly created directory and passes it to the view model to display.
 */
class ShowNewDirectoryCallback(
    private val fragmentView: IxrozoDocumentFragmentView
) : (String) -> Unit {
    /**
     * Does nothing if the view model is not a IxrozoDocumentVM. The directory work runs on the IO
     * dispatcher.
     */
    override fun invoke(path: String) {
        val vm = fragmentView.viewModel as? IxrozoDocumentVM ?: return
        val showNewDir = NewDirectoryDoneAction(fragmentView)
        vm.viewModelScope.launch(Dispatchers.IO) {
            showNewCreateTargetDirectory(vm, path, showNewDir)
        }
    }
}
