/*
 * Closes the hosting activity if the fragment is still attached to one.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class FinishButtonAction2(
    private val fragment: CameraPreviewFragmentView,
) : () -> Unit {

    override fun invoke() {
        fragment.fragment.activity?.finish()
    }
}
