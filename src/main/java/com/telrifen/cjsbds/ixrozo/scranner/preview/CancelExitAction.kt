/*
 * Leaves the preview: for an entry launch it finishes the host activity, and otherwise it only
 * hides the preview.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

class CancelExitAction(private val owner: CameraPreviewFragmentView) : () -> Unit {
    override fun invoke() {
        if (owner.isFromEntry()) {
            try { owner.getFragment().requireActivity().finish() } catch (e: Exception) { }
        } else {
            owner.setPreviewVisible(false)
        }
    }
}
