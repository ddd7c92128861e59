/*
 * Click handler that shows the activity view's delete confirmation dialog.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

import android.view.View

class DeleteDialogListener(
    private val activityView: ImageCropActivityView
) : (View) -> Unit {
    override fun invoke(view: View) {
        activityView.deleteDialog.show()
    }
}
