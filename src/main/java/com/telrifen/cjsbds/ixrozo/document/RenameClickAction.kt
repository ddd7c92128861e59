/*
 * Opens a rename dialog for one selected document, prefilled with its current topic. The rename
 * itself is done by DocumentRenameAction, which receives the dialog, the item and the view.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil

internal class RenameClickAction(
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        LogHelper.d("IxrozoDocument_FV", "底部重命名点击，回调重命名")
        // Only the first selected document is renamed, and an empty list throws here.
        val item = list[0]
        val document = item.entity
        LogHelper.d("IxrozoDocument_FV", "showDocumentRenameDialog() 旧名字 = ${document?.topic}")

        // Without an attached activity, nothing is shown.
        view.fragment.activity?.let { activity ->
            RenameDialog(activity).apply {
                title = ResourceUtil.getString(R.string.lbingron_document_rename_title)
                // The negative button is the one that checks the name and renames.
                positiveText = ResourceUtil.getString(R.string.cancel)
                negativeText = ResourceUtil.getString(R.string.confirm)
                // A document without an entity starts with an empty field.
                text = item.entity?.topic ?: ""
                // No handler is set for the cancel button.
                onPositiveCallback = null
                onNegativeCallback = DocumentRenameAction(this, item, view)
            }.show()
        }
    }
}
