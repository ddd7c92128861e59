/*
 * Takes the Uris of generated PDFs and shares them. It hides the panel's loader, and no Uris shows
 * a hint toast. One Uri goes through PDFHelper, and two or more are bundled into an
 * ACTION_SEND_MULTIPLE intent opened through a chooser.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Intent
import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast

internal class SharePdfResultCallback(
    private val dialog: DocumentShareDialog,
    private val view: ShowTargetDirectoryFragmentView
) : (List<Uri>) -> Unit {
    override fun invoke(list: List<Uri>) {
        dialog.hideLoading()
        if (list.isEmpty()) {
            //当前无文件可分享
            showToast(R.string.hint_share_empty_should_hint)
        } else {
            // For example, three Uris skip this branch, and all three are put into one multi-send
            // intent.
            if (list.size == 1) {
                PDFHelper.sharePdf(view.fragment.activity, list[0])
            } else {
                //分享多文件，使用 ACTION_SEND_MULTIPLE 方式处理
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    // The MIME type tells receivers that every attached stream is a PDF.
                    type = "application/pdf"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(list))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (intent.resolveActivity(
                        view.fragment.requireActivity().packageManager
                    ) != null
                ) {
                    // Unlike the Excel path, this starts from requireActivity(), which throws if
                    // the fragment is not attached to an activity.
                    view.fragment.requireActivity().startActivity(
                        Intent.createChooser(
                            intent, ResourceUtil.getString(
                                R.string.share_to
                            )
                        )
                    )
                } else {
                    //当前无应用可响应该分享
                    showToast(R.string.toast1)
                }
            }
        }
    }
}
