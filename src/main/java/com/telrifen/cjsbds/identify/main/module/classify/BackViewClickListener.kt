/*
 * Sends a click on the back view to the fragment's handleBackPress.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 返回视图点击 */
class BackViewClickListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        fragment.handleBackPress()
    }
}
