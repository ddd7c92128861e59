/*
 * Delete option handler that asks the fragment view to remove the current page.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class DeleteClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragmentView.removeCurrentPage()
    }
}
