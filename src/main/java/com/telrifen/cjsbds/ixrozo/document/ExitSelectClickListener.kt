/*
 * Click handler that passes the clicked view to the fragment's exitSelectMode.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View

class ExitSelectClickListener(private val fragmentView: IxrozoDocumentFragmentView) : (View) -> Unit {

    override fun invoke(view: View) {
        fragmentView.exitSelectMode(view)
    }
}
