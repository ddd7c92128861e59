/*
 * Replaces the adapter's data with the captured list and hides the loader, without touching the
 * empty-state layout.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

internal class UpdateListAction(
    private val view: ShowTargetDirectoryFragmentView,
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        view.itemAdapter.setData(list)
        view.hideLoadingDialog()
    }
}
