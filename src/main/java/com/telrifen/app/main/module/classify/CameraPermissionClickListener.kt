/*
 * On click, asks for the camera permission in one of two ways, chosen by a stored preference flag
 * that defaults to true. While the flag is absent or true, the fragment's activityLauncher asks
 * for CAMERA, and CameraPermissionCallback later clears the flag. After that, and only when a
 * context exists and permissions are missing, a PermissionRequester is built with
 * CameraPermissionUtil.PERMISSIONS and a PermissionResultListener.
 */
package com.telrifen.app.main.module.classify

import android.Manifest
import android.view.View
import com.telrifen.cjsbds.camera.CameraPermissionUtil
import permission.PermissionRequester
import support.PermissionResultListener

class CameraPermissionClickListener(fragment: PictureTakeFragment) : View.OnClickListener {
  val fragment: PictureTakeFragment

  init { this.fragment = fragment }

  override fun onClick(view: View?) {
    if (fragment.identifyConfig.getPreferences()
      .getBoolean(fragment.identifyConfig.requestCameraPermissionKey, true)
    ) {
      fragment.activityLauncher.launch(Manifest.permission.CAMERA)
    } else {
      val context = fragment.context
      if (context != null && !CameraPermissionUtil.hasPermissions(context)) {
        PermissionRequester(fragment)
          .permissions(java.util.Arrays.asList(*CameraPermissionUtil.PERMISSIONS))
          .callback(
            PermissionResultListener(
              context,
              fragment
            )
          )
      }
    }
  }
}
