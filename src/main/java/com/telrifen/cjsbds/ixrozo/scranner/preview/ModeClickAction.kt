/*
 * Switches the capture mode on a tap and marks the switch as started by the user.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View

class ModeClickAction(private val owner: CameraPreviewFragmentView) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.switchMode(fromUser = true)
    }
}
