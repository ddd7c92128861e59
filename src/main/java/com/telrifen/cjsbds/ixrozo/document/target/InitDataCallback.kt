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
        // The adapter is only given non-empty lists.
        if (list.isNotEmpty()) {
            view.itemAdapter.setItems(list)
        }
        // Runs on both paths, so loading always ends once data arrives.
        view.hideLoadingDialog()
    }
}
