/*
 * Calls the fragment's updateOutputTransform on every transition to STREAMING, not just the first,
 * so a preview that stops and streams again is updated again; IDLE and other states change
 * nothing.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.camera.view.PreviewView

/**
 * Observer for front camera stream state changes.
 *
 * When the [PreviewView] stream enters [PreviewView.StreamState.STREAMING],
 * the fragment's output transform is updated. No action is taken for
 * other states.
 */
internal class StreamStateObserver(private val fragment: RppgFrontCameraMeasureFragment) :
    (PreviewView.StreamState) -> Unit {
    override fun invoke(stateStream: PreviewView.StreamState) {
        if (stateStream == PreviewView.StreamState.STREAMING) {
            fragment.updateOutputTransform()
        }
    }
}
