/*
 * Replace option handler: it launches replacePhotoLauncher with 12, skipped when that launcher is
 * null, then closes the popup, leaving retryCount unchanged.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class ReplaceClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragmentView.replacePhotoLauncher?.run {
            launch(12)
        }
        fragmentView.getChangePopWindow().dismiss()
    }
}
