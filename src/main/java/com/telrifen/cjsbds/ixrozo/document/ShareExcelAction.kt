/*
 * Click handler that runs the Excel share coroutine for the selected documents on the fragment's
 * lifecycle scope, passing the share dialog through.
 */
package com.telrifen.cjsbds.ixrozo.document

import androidx.lifecycle.lifecycleScope
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import kotlinx.coroutines.launch

internal class ShareExcelAction(
    private val view: IxrozoDocumentFragmentView,
    private val list: List<DocumentFileBean>,
    private val dialog: DocumentShareDialog
) : () -> Unit {
    override fun invoke() {
        view.fragment.lifecycleScope.launch {
            ShareExcelCoroutine(dialog, view, list).invoke()
        }
    }
}
