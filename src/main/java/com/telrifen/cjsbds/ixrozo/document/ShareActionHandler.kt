/*
 * Runs the share option the user picked in the share dialog for the selected documents, chosen by
 * numeric action code. Most options are launched on the fragment's lifecycle scope.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import kotlinx.coroutines.launch

internal class ShareActionHandler(
    private val action: Int,
    private val dialog: DocumentShareDialog,
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>
) : () -> Unit {
    override fun invoke() {
        // Dispatch on the action code picked in the share dialog
        when (action) {
            1 -> {
                view.fragment.lifecycleScope.launch {
                    view.shareTextOrDocumentPdf(list, dialog)
                }
            }

            3 -> {
                view.fragment.lifecycleScope.launch {
                    exportSinglePicture(dialog, list, view)
                }
            }

            4 -> {
                // As in the long picture export, the first document's type stands for all of them
                // and defaults to 0. An empty list throws.
                val type = list[0].entity?.type ?: 0
                view.fragment.lifecycleScope.launch {
                    exportLongPicture(dialog, list, type, view)
                }
            }

            5 -> {
                view.fragment.lifecycleScope.launch {
                    view.exportWord(dialog, list)
                }
            }

            // Excel export is called directly, not in a coroutine. Codes not listed here, such as
            // 2, do nothing.
            6 -> {
                view.exportSelectedToExcel(list, dialog)
            }
        }
    }
}
