/*
 * Click handler that shows the crop screen's delete-page confirmation dialog.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.view.View

class DeleteDialogClick (private val activity: CardCropActivityView) : (View)->Unit {

    override fun invoke(v: View) {
        activity.mDeleteDialog.show()
    }

}
