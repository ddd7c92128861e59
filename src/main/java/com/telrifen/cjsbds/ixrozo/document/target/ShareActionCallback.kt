/*
 * Runs one share-panel choice, picked by its numeric action type, through the matching export or
 * share routine. Types 3 and 4 call static helpers on the host view, and type 6 calls the view's
 * Excel image export with the selection. Types 1 and 5 go through the view model, each with a
 * result callback bound to the dialog and view.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog

internal class ShareActionCallback(
    /**
     * 分享的操作类型
     */
    private val actionType: Int,
    /**
     * 宿主View，用于调用其中的方法
     */
    private val view: ShowTargetDirectoryFragmentView,
    /**
     * 分享面板
     */
    private val dialog: DocumentShareDialog,
    /**
     * 选中的 选项
     */
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        // Types other than 1, 3, 4, 5 and 6 match no branch and nothing runs; for 1 and 5 a null
        // view model also skips the call.
        when (actionType) {

            /**
             * * 导出为长图
             */
            4 -> {
                // Same rule as ExportTypeAction: the first item's entity type, or 0 when it has no
                // entity; an empty selection throws on list[0].
                val type = list[0].entity?.run { type } ?: 0

                //导出为长图
                ShowTargetDirectoryFragmentView.exportLongPicture(view, dialog, type)
            }

            //导出单张图片
            3 -> {

                //导出单张图片
                ShowTargetDirectoryFragmentView.exportSinglePicture(dialog, view)
            }

            //导出excel表格图片
            6 -> view
                .exportImgExcel(list, dialog)

            //分享Word文档给第三方平台
            5 -> {
                (view.viewModel as ShowTargetDirectoryFragmentVM?)?.let { vm ->
                    vm.shareWord(
                        dialog.context,
                        ExportWordCallback(dialog, view)
                    )
                }
            }

            //分享PDF给第三方
            1 -> {
                (view.viewModel as ShowTargetDirectoryFragmentVM?)?.let { vm ->
                    vm.sharePdf(
                        dialog.context,
                        SharePdfResultCallback(dialog, view)
                    )
                }
            }
        }
    }
}
