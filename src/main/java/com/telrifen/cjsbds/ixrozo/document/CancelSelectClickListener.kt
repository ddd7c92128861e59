/*
 * Click handler that calls updateAllSelectedStatus with false and a CancelAllSelected callback; a
 * null view model makes the click do nothing.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View

class CancelSelectClickListener(private val fragmentView: IxrozoDocumentFragmentView) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragmentView.viewModel as IxrozoDocumentVM?
        viewModel?.updateAllSelectedStatus(false, CancelAllSelected(fragmentView))
    }
}
