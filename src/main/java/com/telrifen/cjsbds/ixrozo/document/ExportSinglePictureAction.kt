/*
 * Click handler that exports the given documents as single pictures, launched on the fragment's
 * lifecycle scope so the work is cancelled when that lifecycle is destroyed.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import kotlinx.coroutines.launch

internal class ExportSinglePictureAction(
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>,
    private val dialog: DocumentShareDialog
) : () -> Unit {
    override fun invoke() {
        view.fragment.lifecycleScope.launch {
            exportSinglePicture(dialog, list, view)
        }
    }
}
