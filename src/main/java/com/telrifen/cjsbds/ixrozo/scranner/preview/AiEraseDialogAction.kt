/*
 * View click handler that hides lottieView when the binding exists, then shows the
 * aiEraseExampleDialog value in either case.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class AiEraseDialogAction(
    private val fragment: CameraPreviewFragmentView,
) : (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        fragment.binding?.lottieView?.visibility = android.view.View.GONE
        fragment.aiEraseExampleDialog.value.show()
    }
}
