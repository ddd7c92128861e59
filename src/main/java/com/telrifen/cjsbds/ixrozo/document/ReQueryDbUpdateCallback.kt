/*
 * After a database update, ignores both arguments, re-runs the current keyword search and hides
 * the loading dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean

internal class ReQueryDbUpdateCallback(
    private val view: IxrozoDocumentFragmentView
) : (Int, List<DocumentFileBean>) -> Unit {
    override fun invoke(action: Int, list: List<DocumentFileBean>) {
        view.searchByKeyword()
        view.hideLoadingDialog()
    }
}
