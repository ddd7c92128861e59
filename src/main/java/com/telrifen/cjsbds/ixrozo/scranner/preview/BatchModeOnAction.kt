/*
 * Click handler that turns the fragment's batch mode on through setBatchMode(true).
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class BatchModeOnAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        fragment.setBatchMode(true)
    }
}
