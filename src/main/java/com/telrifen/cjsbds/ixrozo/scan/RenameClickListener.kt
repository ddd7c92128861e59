/*
 * On each click, opens the rename dialog prefilled with the current topic.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.view.View

internal class RenameClickListener(private val view: ScanImageActivityView) : (android.view.View) -> Unit {
    override fun invoke(v: View) {
         view.mRenameDialog.text=view.topic
         view.mRenameDialog.show()
    }
}
