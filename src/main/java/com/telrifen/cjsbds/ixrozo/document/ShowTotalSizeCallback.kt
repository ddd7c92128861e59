package com.telrifen.cjsbds.ixrozo.document

import com.talmevan.kitcommon.utils.ResourceUtil

class ShowTotalSizeCallback(
    private val view: IxrozoDocumentFragmentView
) : (Int) -> Unit {

    override fun invoke(size: Int) {
        val title = ResourceUtil.formatString(
            2131952567,
            size.toString()
        )
        // If the binding or tvAllSize is null, the text is left unchanged.
        view.binding?.tvTotalSize?.text = title
    }
}
