/*
 * Receives the Uris of exported Excel files and hands them to the system share flow. It clears the
 * share panel's loading state first, then shows a hint toast for an empty result. A single file
 * goes to PoiHelper's share routine. Several files are sent together through a chooser for
 * ACTION_SEND_MULTIPLE.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import android.content.Intent
import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast

internal class ShareExcelResultCallback(
    private val dialog: DocumentShareDialog,
    private val view: ShowTargetDirectoryFragmentView
) : (List<Uri>) -> Unit {
    override fun invoke(uriList: List<Uri>) {
        // Hidden before any branch, including the empty case, so the panel stops loading whatever
        // the result.
        dialog.hideLoading()

        //取到 Excel 文件的 Uri
        LogHelper.i("ShowTargetDirectoryFragmentView", "分享的 Excel 数量为 = ${uriList.size}")
        if (uriList.isEmpty()) {
            //当前无文件可分享
            showToast(R.string.hint_share_empty_should_hint)
            return
        }

        // For example, two Uris take the else branch and both travel in one multi-send intent.
        when (uriList.size) {
            //单独分享一个 Excel 文件
            1 -> PoiHelper.shareFile(view.fragment.activity, uriList.first(), false)
            else -> {
                //分享多文件，使用 ACTION_SEND_MULTIPLE 方式处理
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
                    // Grants receivers read access to the content Uris in EXTRA_STREAM, so they
                    // can open the files.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Checks that some app handles the intent before the chooser starts; otherwise a
                // toast is shown instead.
                if (intent.resolveActivity(
                        view.fragment.requireActivity().packageManager
                    ) != null
                ) {
                    // Started from the fragment's context through ?., so the call is skipped when
                    // the fragment has no context.
                    view.fragment.context?.startActivity(
                        Intent.createChooser(
                            intent, ResourceUtil.getString(R.string.share_to)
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
