/*
 * Makes the permission tip visible on click; PermissionResultCallback hides it once access is
 * granted.
 */
package com.telrifen.media.picker

import android.view.View

class ShowPanelListener(
    private val activity: MediaPickerActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.viewBinding.permissionTip.visibility = View.VISIBLE
    }
}
