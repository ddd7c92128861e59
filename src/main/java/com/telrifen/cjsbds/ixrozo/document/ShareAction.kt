/*
 * Opens the share dialog for the current selection in the fragment's activity. An empty selection
 * or a detached fragment does nothing.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.talmevan.kitcommon.log.LogHelper

class ShareAction(
    private val fragmentView: IxrozoDocumentFragmentView,
    private val selectedList: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        LogHelper.log("IxrozoDocument_FV", "底部分享点击，回调分享")
        if (selectedList.isNotEmpty()) {
            fragmentView.fragment.activity?.let { activity ->
                val imgTarget = ArrayList<String>().apply {
                    // Adds one path per selected bean, in order. A missing entity or image path
                    // adds an empty string, so the list size matches the selection count.
                    selectedList.map { it.entity?.imgPath ?: "" }.forEach { imgPath ->
                        add(imgPath)
                    }
                }

                val shareBean = DocumentShareBean(
                    selectedList.size,
                    imgTarget,
                    selectedList[0].entity?.type ?: 0
                )
                DocumentShareDialog(activity, shareBean, ShareDialogAction(fragmentView, selectedList.toMutableList()))
                    .show()
            }
        }
    }

}
