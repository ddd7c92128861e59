/*
 * Applies a reloaded folder listing: it toggles the empty-state layout, gives the list to the
 * adapter, then hides the loader; the code argument is ignored.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

internal class ReLoadDataCallback(
    private val view: ShowTargetDirectoryFragmentView
) : (Int, List<DocumentFileBean>) -> Unit {
    override fun invoke(
        code: Int,
        list: List<DocumentFileBean>
    ) {
        view.binding?.emptyLayout?.contentLayout?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        view.itemAdapter.setData(list)
        view.hideLoadingDialog()
    }
}
