/*
 * Fills the rename dialog with the current topic before showing it, so it opens with that name.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.view.View

internal class RenameClick(
    private val view: ScanMultiResultView
) : (View) -> Unit {

    override fun invoke(v: View) {
        //显示重命名Dialog
        view.renameDialog.text = view.topic
        view.renameDialog.show()
    }
}
