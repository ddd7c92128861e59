/*
 * Click handler that fills the rename dialog with the view's date text before showing it.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class RenameClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View) {
        view.renameDialog.value.text = view.dateText
        view.renameDialog.value.show()
    }
}
