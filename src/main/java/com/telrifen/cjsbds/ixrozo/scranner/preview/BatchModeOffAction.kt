/*
 * Click handler that turns the fragment's batch mode off through setBatchMode(false).
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class BatchModeOffAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        fragment.setBatchMode(false)
    }
}
