/*
 * A (count, list) callback for the document fragment view: each call posts a UI task, refreshes
 * the count label and adapter, then hides the loading dialog.
 */
package com.telrifen.cjsbds.ixrozo.document

import app.document.view.DocumentFragmentUiTask
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.UiRunner

internal class InitDataCallback(private val fragmentView: IxrozoDocumentFragmentView) :
    (Int, MutableList<DocumentFileBean>) -> Unit {
    override fun invoke(count: Int, dataList: MutableList<DocumentFileBean>) {
        fragmentView.let {
            UiRunner.post(DocumentFragmentUiTask(it, 1))
            val text = ResourceUtil.formatString(R.string.btn_text_tj, count.toString())
            // With a null binding only the label update is skipped.
            it.binding?.tvCount?.text = text
            it.adapter.setData(dataList)
            it.hideLoadingDialog()
        }
    }
}
