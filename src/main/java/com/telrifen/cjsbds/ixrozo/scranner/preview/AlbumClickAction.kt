/*
 * Handles an album tap by asking the owner for album access, with an AlbumPermissionCheck to run
 * next.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View

class AlbumClickAction(private val owner: CameraPreviewFragmentView) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.requestAlbumAccess(AlbumPermissionCheck(owner))
    }
}
