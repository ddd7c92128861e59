/*
 * Click handler that decides how to ask for camera access. If the stored first-register flag is
 * false and the camera permission is missing, it requests the permissions through
 * PermissionRequester and lets PermissionResultCallback handle the result. If the flag is true or
 * was never stored, it launches the fragment's permissionLauncher for CAMERA instead.
 */
package com.telrifen.app.main.module.classify

import android.Manifest
import android.view.View
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import permission.PermissionRequester

internal class CameraPermissionClickListener2(private val fragment: PictureRangingFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val config = fragment.identifyConfig
        if (!config.preferences.getBoolean(config.firstRegisterKey, true)) {
            fragment.context?.let {
                if (!CameraPermissionUtil.hasPermission(it)) {
                    PermissionRequester(fragment)
                        .request(CameraPermissionUtil.requirePermissions.toList())
                        .onResult(PermissionResultCallback(fragment, it as FragmentContextWrapper))
                }
            }
        } else {
            fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
