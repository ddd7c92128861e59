/*
 * Runs after an exit is confirmed: it finishes the host activity for entry launches, and otherwise
 * hides the preview.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

class ExitAction(private val owner: CameraPreviewFragmentView) : () -> Unit {
    override fun invoke() {
        if (owner.isFromEntry()) {
            try { owner.getFragment().requireActivity().finish() } catch (e: Exception) { }
        } else {
            owner.setPreviewVisible(false)
        }
    }
}
