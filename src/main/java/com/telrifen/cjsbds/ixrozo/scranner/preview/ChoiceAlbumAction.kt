/*
 * Boolean callback that always opens the album and ignores the flag it receives.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

internal class ChoiceAlbumAction(
    private val fragmentView: CameraPreviewFragmentView
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        fragmentView.openAlbum()
    }
}
