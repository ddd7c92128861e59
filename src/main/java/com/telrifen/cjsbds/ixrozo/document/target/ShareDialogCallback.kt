/*
 * Handles a choice in the document share dialog by picking a share action from the first file's
 * entity type and the chosen action code. Most paths go through view.requestWritePermission with
 * one of the ShareAction classes, so the share runs behind a write-permission request; the one
 * exception exports directly.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

class ShareDialogCallback(private val view: ShowTargetDirectoryFragmentView, private val files: List<DocumentFileBean>) :
    (DocumentShareDialog, Int) -> Unit {
    override fun invoke(dialog: DocumentShareDialog, action: Int) {
        // Only the first file's entity decides the branch; an empty files list throws
        // IndexOutOfBoundsException, and a null entity gives a null type, which falls to the final
        // else branch.
        val entity = files[0].entity
        val type = entity?.type
        when (type) {
            // Type 3 ignores the action code and always uses ShareAction1.
            3 -> {
                view.requestWritePermission(
                    ShareAction1(dialog, view)
                )
            }
            // For types 4 and 5 the action code picks the path, and action 6 calls exportImgExcel
            // without a write-permission request; for example, type 4 with action 2 reaches
            // ShareAction4.
            4, 5 -> when (action) {
                1 -> view.requestWritePermission(
                    ShareAction2(dialog, view)
                )
                3 -> view.requestWritePermission(
                    ShareAction3(dialog, view)
                )
                6 -> view.exportImgExcel(files, dialog)
                else -> {
                    view.requestWritePermission(
                        ShareAction4(dialog, view, files)
                    )
                }
            }
            else ->
                view.requestWritePermission(
                    ShareAction5(action, dialog, view, files)
                )
        }
    }


}
