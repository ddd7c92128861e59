/*
 * Clears the selection: while the home model is loading it only exits select mode on the binding
 * root; otherwise the view model deselects every item and then runs CancelAllSelected.
 */
package com.telrifen.cjsbds.ixrozo.document

class CancelAllSelectedAction(
    private val fragmentView: IxrozoDocumentFragmentView
) : () -> Unit {
    override fun invoke() {
        val homeViewModel = fragmentView.homeViewModel
        if (homeViewModel != null && homeViewModel.isLoading) {
            fragmentView.binding?.root?.let { fragmentView.exitSelectMode(it) }
            return
        }
        val vm = fragmentView.viewModel as? IxrozoDocumentVM ?: return
        vm.updateAllSelectedStatus(false, CancelAllSelected(fragmentView))
    }
}
