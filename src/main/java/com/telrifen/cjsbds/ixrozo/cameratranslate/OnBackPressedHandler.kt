/*
 * Back-press callback that asks the fragment view to show its cancel dialog, passing the
 * fragment's activity, which may be null.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import androidx.activity.OnBackPressedCallback

internal class OnBackPressedHandler(private val fragmentView: CameraTranslateResultFragmentView) :
    (OnBackPressedCallback) -> Unit {
    override fun invoke(it: OnBackPressedCallback) {
        fragmentView.tryShowCancelDialog(fragmentView.fragment.activity)
    }
}
