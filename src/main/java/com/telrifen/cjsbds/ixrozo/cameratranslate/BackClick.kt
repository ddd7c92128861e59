package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class BackClick(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function1<Any?, Unit> {
    /**
     * The dialog uses the clicked view's context, so p1 must be a View.
     */
    override fun invoke(p1: Any?) {
        fragmentView.tryShowCancelDialog((p1 as View).context)
    }
}
