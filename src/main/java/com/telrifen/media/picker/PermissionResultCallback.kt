/*
 * Reacts to a permission request's outcome by checking the first requested permission again. If it
 * is still denied and Android would not show a rationale, the app's system settings page opens. If
 * it is granted, the permission views are hidden, media loading starts and the loading dialog is
 * shown.
 */
package com.telrifen.media.picker

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import permissionresult.PermissionCallback

class PermissionResultCallback(
    private val activity: MediaPickerActivity,
    private val requestList: ArrayList<String>
) : PermissionCallback {

    override fun onResult(grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
        activity.checkPermission()
        val granted = ContextCompat.checkSelfPermission(activity, requestList[0]) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            // shouldShowRequestPermissionRationale returns false after the user picks "don't ask
            // again", when only the settings page can grant access.
            val shouldRequest = activity.shouldShowRequestPermissionRationale(requestList[0])
            if (shouldRequest.not()) {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI points the settings screen at this app's own details page.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }
        } else {
            activity.viewBinding.permissionTip.visibility = View.GONE
            activity.viewBinding.permissionLayout.visibility = View.GONE
            activity.viewModel.loadMedia(activity)
            // FolderListObserver dismisses this dialog once the folder list arrives; otherwise its
            // own timeout closes it.
            activity.loadingDialog.show()
        }
    }
}
