/*
 * On an exit tap, asks the owner to confirm and then runs ExitAction.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View

class ExitClickAction(private val owner: CameraPreviewFragmentView) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.confirmExit(ExitAction(owner))
    }
}
