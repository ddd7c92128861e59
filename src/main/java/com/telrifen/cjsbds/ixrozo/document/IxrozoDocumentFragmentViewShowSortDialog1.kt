package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxrozoDocumentFragmentViewShowSortDialog1(
    private val view: IxrozoDocumentFragmentView
) : (Int) -> Unit {

    override fun invoke(selected: Int) {
        // Without a view model the callback returns before doing anything.
        val vm = view.viewModel ?: return

        val onStart = IxrozoDocumentFragmentViewShowSortDialogOnStart(view)
        val onSort = IxrozoDocumentFragmentViewShowSortDialogOnSort(view)
        val selectedFiles = vm.selectedFiles

        // With no selected files, onStart is never called and no job is launched.
        if (!selectedFiles.isEmpty()) {
            onStart()

            val sortType = DocumentSortManager.sortType
            // allSelected becomes true only for sort types 1, 3 and 6.
            vm.allSelected = sortType == 1 ||
                    sortType == 3 ||
                    sortType == 6

            // Only one sort may run at a time
            val previousJob = vm.deleteJob
            previousJob?.cancel()

            val viewModelScope = vm.viewModelScope

            // The sort runs on the IO dispatcher, and the job is kept in deleteJob so the next
            // call can cancel it.
            vm.deleteJob = viewModelScope.launch(Dispatchers.IO) {
                vm.sort(onSort)
            }
        }
    }
}
