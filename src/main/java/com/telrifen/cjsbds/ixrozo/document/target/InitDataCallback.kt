package com.telrifen.cjsbds.ixrozo.document.target

import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

/**
 * Fills the directory screen with its name and contents.
 */
class InitDataCallback(private val view: ShowTargetDirectoryFragmentView) :
    (String, List<DocumentFileBean>) -> Unit {
    override fun invoke(name: String, list: List<DocumentFileBean>) {
        view.binding?.tvTitle?.text = name
        view.binding?.layoutEmpty?.apply {
            contentLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        // An empty list is passed on too, so no earlier rows stay behind the empty layout.
        view.itemAdapter.setItems(list)
        // Runs on both paths, so loading always ends once data arrives.
        view.hideLoadingDialog()
    }
}
