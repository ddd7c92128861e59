/*
 * When invoked, replaces the fragment view's adapter items with the list given at construction.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

class UpdateSelectedStateAction(
    private val fragmentView: ShowTargetDirectoryFragmentView,
    private val dataList: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        fragmentView.itemAdapter.replaceItems(dataList)
    }

}
