/*
 * Click handler that shows the rename dialog prefilled with the current file name.
 */
package com.telrifen.cjsbds.ixrozo.showcards

import android.view.View

class FileNameClick(private val view: ShowCardsActivityView) : (View) -> Unit {
    override fun invoke(v: View) {
        view.renameDialog.value.text = view.fileName
        view.renameDialog.value.show()
    }
}
