/*
 * Translates the page the view pager currently shows, and is skipped when the binding or pager is
 * null.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View

internal class ItemEventClick(private val fragmentView: CameraTranslateResultFragmentView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragmentView.binding?.viewPager?.currentItem?.let(fragmentView::tryTranslate)
    }
}
