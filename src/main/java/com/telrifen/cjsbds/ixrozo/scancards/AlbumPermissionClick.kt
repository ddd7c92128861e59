/*
 * Click handler that saves the ID card to the album; on older API levels the save runs only from
 * the callback given to requestReadPermission.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import android.os.Build
import android.view.View

class AlbumPermissionClick(private val view: IdCardActivityView): (View)->Unit {
    override fun invoke(clickedView:View){
        // Storage permission is only needed up to Android 9
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            view.requestReadPermission {
                view.saveIdCardToAlbum()
            }
        } else {
            view.saveIdCardToAlbum()
        }
    }
}
