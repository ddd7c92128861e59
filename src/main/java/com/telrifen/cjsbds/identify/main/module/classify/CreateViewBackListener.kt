/*
 * Sends a back-button click to handleBackPress, the same handler the system back key uses.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 返回按钮点击 */
class CreateViewBackListener(private val fragment: CropFragment) : (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        fragment.handleBackPress()
    }
}
