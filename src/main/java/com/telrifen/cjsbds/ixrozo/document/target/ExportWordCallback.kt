/*
 * Shares the Word files produced by an export. After the dialog's loading state is hidden, an
 * empty URI list shows a failure toast and a single URI goes to PoiHelper.shareFile. Several URIs
 * are sent at once through a system chooser with ACTION_SEND_MULTIPLE, and a toast is shown
 * instead when no app can handle the intent.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Intent
import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast

class ExportWordCallback(
    private val dialog: DocumentShareDialog,
    private val view: ShowTargetDirectoryFragmentView,
) : (List<Uri>) -> Unit {
    override fun invoke(list: List<Uri>) {
        dialog.hideLoading()
        if (list.isEmpty()) {
            showToast(R.string.scanner_pdf_share_fail)
        } else if (list.size == 1) {
            PoiHelper.shareFile(view.fragment.activity, list[0], false)
        } else {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // This is the standard MIME type for .docx files, so the chooser offers apps that
            // accept Word documents.
            intent.type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // Specify the MIME type
            // 将所有文件 URI 放入 Intent
            val filesList = ArrayList(list)
            // EXTRA_STREAM takes an ArrayList of Parcelables, which is why the list is copied just
            // above.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesList)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Verify there's an app to handle this
            if (intent.resolveActivity(view.fragment.requireActivity().packageManager) != null) {
                view.fragment.requireActivity()
                    .startActivity(Intent.createChooser(intent, ResourceUtil.getString(R.string.app_share)))
            } else {
                showToast(R.string.file_format_error)
            }
        }
    }
}
