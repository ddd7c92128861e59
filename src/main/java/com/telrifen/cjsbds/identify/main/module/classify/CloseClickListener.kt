/*
 * Closes the host through the fragment's finishActivity when the close view is clicked.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 关闭点击 */
class CloseClickListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        fragment.finishActivity()
    }
}
