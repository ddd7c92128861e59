package com.telrifen.app.main.module.classify

import androidx.activity.result.ActivityResultCallback

/** Handles the result of the {@link ActivityResultLauncher}. */
class CameraPermissionCallback(fragment: PictureTakeFragment) : ActivityResultCallback<Boolean> {
  val fragment: PictureTakeFragment

  init { this.fragment = fragment }

  /**
   * Called after user has responded to permission request.
   */
  public override fun onActivityResult(isGranted: Boolean?) {
    // Clears the requestCameraPermissionKey flag before checking the result. Later clicks then take the
    // PermissionRequester path instead of this launcher.
    fragment.identifyConfig.putBoolean(
      fragment.identifyConfig.requestCameraPermissionKey,
      false
    )
    if (isGranted!!) {
      // The camera starts only when permission was granted.
      fragment.cameraManager?.startCamera()
    }
  }
}
