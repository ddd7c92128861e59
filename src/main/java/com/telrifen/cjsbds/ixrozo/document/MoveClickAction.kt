/*
 * Bottom-bar move handler that logs the click and opens the directory move screen with the
 * selected documents.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.document.move.DirectoryMoveManagerActivity
import com.talmevan.kitcommon.log.LogHelper

internal class MoveClickAction(
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        LogHelper.d("IxrozoDocument_FV", "底部移动点击，回调移动")
        // The context can be null when the fragment is detached, and it is passed through
        // unchecked.
        DirectoryMoveManagerActivity.start(view.fragment.context, list)
    }
}
