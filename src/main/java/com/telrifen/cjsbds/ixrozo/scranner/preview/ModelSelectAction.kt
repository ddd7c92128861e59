/*
 * Click handler that shows the dialog held in the fragment's modelSelectDialog value.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class ModelSelectAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        fragment.modelSelectDialog.value.show()
    }
}
