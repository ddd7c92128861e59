/*
 * Checks whether the first entry of PERMISSIONS, the camera permission, is granted; the Jvm
 * annotations expose both members to Java as static.
 */
package com.telrifen.app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CameraPermissionUtil {
    // 权限列表
    @JvmField
    val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
    }
}
