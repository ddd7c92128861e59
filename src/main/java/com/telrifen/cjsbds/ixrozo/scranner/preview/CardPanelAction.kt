/*
 * Hides the card group while keeping its layout space, and shows the top bar in its place.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View

class CardPanelAction(private val owner: CameraPreviewFragmentView) : () -> Unit {
    override fun invoke() {
        owner.binding?.cardGroup?.visibility = View.INVISIBLE
        owner.binding?.topBar?.visibility = View.VISIBLE
    }
}
