/*
 * Plain callback that asks the fragment to redraw its language labels through refreshLanguage.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class RefreshLanguageAction(
    private val fragment: CameraPreviewFragmentView,
) : () -> Unit {

    override fun invoke() {
        fragment.refreshLanguage()
    }
}
