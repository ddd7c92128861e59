/*
 * Click handler that fills the rename dialog with the current file name, then shows it.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class EditFileNameClick internal constructor(
    private val view: CardsActivityView
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        view.renameDialog.text = view.fileName
        view.renameDialog.show()
    }
}
