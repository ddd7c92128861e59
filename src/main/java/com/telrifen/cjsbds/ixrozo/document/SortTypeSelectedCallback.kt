/*
 * Runs the start action, then launches the sort on the IO dispatcher within the view model's
 * scope.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.ixrozo.manger.DocumentSortManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SortTypeSelectedCallback(
    private val view: IxrozoDocumentFragmentView
) : (Int) -> Unit {

    override fun invoke(selected: Int) {
        // Returns early when the view model is null.
        val vm = view.viewModel as IxrozoDocumentVM? ?: return

        val onStart = SortLoadingAction(view)
        val onSort = SortConfirmAction(view)
        val selectedFiles = vm.selectedFiles

        // With an empty selection nothing runs, not even the start action.
        if (!selectedFiles.isEmpty()) {
            onStart()

            // Read from the manager, not from the selected argument.
            val sortType = DocumentSortManager.sortType
            vm.isAllSelected = sortType == 1 ||
                    sortType == 3 ||
                    sortType == 6

            // Only one sort may run at a time
            val previousJob = vm.deleteJob
            previousJob?.cancel()

            val viewModelScope = vm.viewModelScope

            // Stored so that the next call can cancel it.
            vm.deleteJob = viewModelScope.launch(Dispatchers.IO) {
                sort(vm, onSort)
            }
        }
    }
}
