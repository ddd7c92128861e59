/*
 * Sends the system back key, through an OnBackPressedCallback, to the fragment's handleBackPress,
 * the same handler the on-screen back views use.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** addCallback listener — 系统返回键 */
class BackPressCallbackListener(private val fragment: CropFragment) : (androidx.activity.OnBackPressedCallback) -> Unit {
    override fun invoke(p1: androidx.activity.OnBackPressedCallback) {
        fragment.handleBackPress()
    }
}
