/*
 * Click handler that runs TranslateOnClick for the tapped view, only through runIfNotTranslating
 * on the fragment view.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class TranslateIfIdleClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragmentView.runIfNotTranslating(TranslateOnClick(view, fragmentView))
    }
}
