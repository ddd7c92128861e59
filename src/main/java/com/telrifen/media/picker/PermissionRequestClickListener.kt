/*
 * Handles the permission button. Depending on a stored flag, it either hands the first permission
 * to the activity's launcher or, if that permission is not yet granted, requests the whole list
 * and lets PermissionResultCallback handle the outcome.
 */
package com.telrifen.media.picker

import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import permission.PermissionRequester

class PermissionRequestClickListener(
    private val activity: MediaPickerActivity,
    private val requestList: ArrayList<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // requestList must be non-empty, since its first entry is launched or checked; the flag
        // defaults to true when unset.
        val key = activity.identifyConfig.requestReadPermissionKey

        val launchDirectly = activity.identifyConfig.getPreferences().getBoolean(key, true)
        if (launchDirectly) {
            activity.launcher.launch(requestList[0])
        } else {
            // When the flag is false and the permission is already granted, the click does
            // nothing.
            if (ContextCompat.checkSelfPermission(activity, requestList[0])
                    != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester(activity).request(requestList).callback(PermissionResultCallback(activity, requestList))
            }
        }
    }
}
