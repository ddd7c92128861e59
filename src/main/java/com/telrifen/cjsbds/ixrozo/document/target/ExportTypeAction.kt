/*
 * Exports the selection as one long picture, using the first selected item's entity type.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

internal class ExportTypeAction(
    private val view: ShowTargetDirectoryFragmentView,
    private val dialog: DocumentShareDialog,
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        // The type falls back to 0 when the first item has no entity; an empty list makes list[0]
        // throw.
        val type = list[0].entity?.run { type } ?: 0

        //导出为长图
        ShowTargetDirectoryFragmentView.exportLongPicture(view, dialog, type)
    }
}
