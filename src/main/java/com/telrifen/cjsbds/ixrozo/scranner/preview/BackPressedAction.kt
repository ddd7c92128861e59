/*
 * Back-press callback that ignores the OnBackPressedCallback it receives and passes all handling
 * to the fragment's handleBack.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import androidx.activity.OnBackPressedCallback

internal class BackPressedAction(
    private val fragment: CameraPreviewFragmentView,
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        fragment.handleBack()
    }
}
