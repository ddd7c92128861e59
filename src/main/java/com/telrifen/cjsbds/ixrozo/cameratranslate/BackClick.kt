package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class BackClick(
    private val fragmentView: CameraTranslateResultFragmentView
) : Function1<Any?, Unit> {
    /**
     * The dialog uses the clicked view's context, so the argument must be a View.
     */
    override fun invoke(view: Any?) {
        fragmentView.tryShowCancelDialog((view as View).context)
    }
}
