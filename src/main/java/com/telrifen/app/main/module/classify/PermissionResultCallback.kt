/*
 * Handles the outcome of the camera permission request started by CameraPermissionClickListener2.
 * It always refreshes the camera hint first. If permission is still missing and no rationale can
 * be shown, it opens the system settings page for this app. If permission is held, it opens the
 * camera.
 */
package com.telrifen.app.main.module.classify

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import callback.PermissionCallback
import com.telrifen.app.App
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

internal class PermissionResultCallback(
    private val fragment: PictureRangingFragment,
    wrapper: FragmentContextWrapper
) : PermissionCallback {

    /**
     * The wrapper is kept only as a Context, for the permission check below.
     */
    private val context: Context = wrapper

    override fun onResult(granted: ArrayList<String>, denied: ArrayList<String>) {
        fragment.run {
            updateCameraHint()
            // The actual permission state is checked here, and the granted and denied lists are
            // ignored.
            if (!CameraPermissionUtil.hasPermission(this@PermissionResultCallback.context)) {
                val permission = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                if (!permission) {
                    // Rationale can no longer be shown, so open the app's system settings page
                    val appContext = App.appContext()
                    val intent = Intent()
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package: scheme URI with the app's package name selects this app's
                    // details page in Settings.
                    intent.data = Uri.fromParts("package", appContext.packageName, null)
                    appContext.startActivity(intent)
                }
            } else {
                // If cameraManager is null, the permission is granted but the camera is not
                // opened.
                cameraManager?.open()
            }
        }
    }
}
