/*
 * Click handler that builds and shows a new DocumentSortDialog on each click, with a
 * SortTypeSelectedCallback bound to the fragment view.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.view.View
import com.telrifen.cjsbds.ixrozo.dialog.DocumentSortDialog

class SortClickListener(private val fragmentView: IxrozoDocumentFragmentView) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = view.context
        DocumentSortDialog(context, SortTypeSelectedCallback(fragmentView)).show()
    }
}
