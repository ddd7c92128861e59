/*
 * Suspends until the view model finishes initializing, then obtains the CameraX camera provider
 * and binds the camera use cases on the main thread.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

/**
 * Waits for the view model's initialization to complete and then sets up the camera,
 * provided the fragment is still added and its view binding exists.
 */
internal suspend fun RppgFrontCameraMeasureFragment.startMeasurementFlowIfNeeded() {
    viewModel.initDeferred.await()
    // The await can outlast the view, so this check comes before requireActivity, which throws
    // when the fragment is detached.
    if (!isAdded || binding == null) {
        return
    }
    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
    cameraProviderFuture.addListener({
        // The listener runs only after the future completes, so get() returns without blocking.
        bindCameraUseCases(cameraProviderFuture.get())
    }, ContextCompat.getMainExecutor(requireActivity()))
}
