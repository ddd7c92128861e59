/*
 * Routes a close tap to the owner's back handling and ignores the view.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View

class CloseClickAction(private val owner: CameraPreviewFragmentView) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onBackClick()
    }
}
