/*
 * Click handler for the popup's add option. It stores the current result count as retryCount,
 * launches addPhotoLauncher with 12, then closes the popup.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class AddClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragmentView.viewModel?.run {
            retryCount = CameraTranslateResultDataManager.resultList.size
        }
        fragmentView.addPhotoLauncher?.run {
            launch(12)
        }
        fragmentView.getChangePopWindow().dismiss()
    }
}
