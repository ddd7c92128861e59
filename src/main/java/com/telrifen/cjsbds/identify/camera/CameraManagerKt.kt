/*
 * Holds the camera permission array and checks whether its single entry, CAMERA, is granted for a
 * given context.
 */
package com.telrifen.cjsbds.identify.camera

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

val CAMERA_PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)

fun hasCameraPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        CAMERA_PERMISSIONS[0]
    ) == PackageManager.PERMISSION_GRANTED
}
