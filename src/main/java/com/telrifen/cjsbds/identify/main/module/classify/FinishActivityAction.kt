/*
 * Finishes the host activity for the cancel-dialog callback; the exception requireActivity throws
 * when the fragment is detached is swallowed.
 */
package com.telrifen.cjsbds.identify.main.module.classify

/** 取消对话框回调 — requireActivity().finish() */
class FinishActivityAction(private val fragment: CropFragment) : () -> Unit {
    override fun invoke() {
        try {
            fragment.requireActivity().finish()
        } catch (e: Exception) {
        }
    }
}
