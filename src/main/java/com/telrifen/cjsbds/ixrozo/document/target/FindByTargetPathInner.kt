/*
 * Passes the target directory's name together with the view model's current originDataList to the
 * onLoaded callback.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import java.io.File

internal class FindByTargetPathInner(
    private val onLoaded: (String, List<DocumentFileBean>) -> Unit,
    private val targetDir: File,
    private val viewModel: ShowTargetDirectoryFragmentVM,
) {
    fun notifyLoaded() {
        onLoaded(targetDir.name, viewModel.originDataList)
    }
}
