package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class FileNameClickOne internal constructor(
    private val view: CardsActivityView
) : (View) -> Unit {
    /**
     * Prefills the current name so the dialog edits it rather than starting empty.
     */
    override fun invoke(it: View) {
        view.renameDialog.text = view.fileName
        view.renameDialog.show()
    }
}
