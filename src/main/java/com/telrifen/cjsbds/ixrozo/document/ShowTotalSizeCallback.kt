/*
 * Shows a count as the formatted total-size label of the document view.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.talmevan.kitcommon.utils.ResourceUtil
import com.telrifen.cjsbds.R

class ShowTotalSizeCallback(
    private val view: IxrozoDocumentFragmentView
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        val title = ResourceUtil.formatString(
            R.string.document_all_size_format,
            size.toString()
        )
        // Does nothing when the binding or the label is null.
        view.binding?.tvTotalSize?.text = title
    }
}
