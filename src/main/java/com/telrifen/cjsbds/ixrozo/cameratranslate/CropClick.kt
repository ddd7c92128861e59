package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class CropClick(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function1<Any?, Unit> {
    /**
     * The click argument must be a View, or the cast throws.
     */
    override fun invoke(p1: Any?) {
        val v = p1 as View
        fragmentView.runIfNotTranslating(
            CropAction(
                view = v,
                fragmentView = fragmentView
            )
        )
    }
}
