/*
 * Click handler that exports the given documents as one long picture, launched on the fragment's
 * lifecycle scope.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import kotlinx.coroutines.launch

internal class ExportLongPictureAction(
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>,
    private val dialog: DocumentShareDialog
) : () -> Unit {
    override fun invoke() {
        // The first document's type is passed as the type for the whole export, and a missing
        // entity gives 0. The list must not be empty, or indexing throws.
        val type = list[0].entity?.type ?: 0
        view.fragment.lifecycleScope.launch {
            exportLongPicture(dialog, list, type, view)
        }
    }
}
