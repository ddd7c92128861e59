/*
 * Click handler that calls updateAllSelectedStatus with true and a SelectionChangeAction; a null
 * view model makes the click do nothing.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View

class SelectModeClickListener(private val fragmentView: IxrozoDocumentFragmentView) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragmentView.viewModel as IxrozoDocumentVM?
        viewModel?.updateAllSelectedStatus(true, SelectionChangeAction(fragmentView))
    }
}
