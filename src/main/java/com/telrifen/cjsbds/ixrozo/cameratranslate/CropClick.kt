/*
 * Casts the clicked object to a View and wraps CropAction in runIfNotTranslating.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class CropClick(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function1<Any?, Unit> {
    override fun invoke(view: Any?) {
        val v = view as View
        fragmentView.runIfNotTranslating(
            CropAction(
                view = v,
                fragmentView = fragmentView
            )
        )
    }
}
