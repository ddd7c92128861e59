/*
 * Ignores taps when there are no temps or while processing. Entry launches submit the appended
 * pages, or finish the activity if none were appended; other launches prepare the submit and show
 * the preview.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View

class SubmitClickAction(private val owner: CameraPreviewFragmentView) : (View) -> Unit {
    override fun invoke(view: View) {
        if (owner.cameraTemps.isEmpty() || owner.isProcessing) return
        if (owner.isFromEntry()) {
            if (owner.appendList.isNotEmpty()) owner.submitAppended() else { try { owner.getFragment().requireActivity().finish() } catch (e: Exception) { } }
        } else {
            owner.prepareSubmit()
            owner.setPreviewVisible(true)
        }
    }
}
