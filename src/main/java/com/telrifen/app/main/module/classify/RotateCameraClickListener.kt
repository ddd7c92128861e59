/*
 * Reports the click, switches lensFacing between 0 and 1, and restarts the camera. It then passes
 * (new lensFacing is 0, bound camera has a flash unit) to a RotateStateCallback. Without a
 * cameraManager, only the report happens.
 */
package com.telrifen.app.main.module.classify

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper

class RotateCameraClickListener(fragment: PictureTakeFragment) : View.OnClickListener {
  val fragment: PictureTakeFragment

  init { this.fragment = fragment }

  override fun onClick(view: View?) {
    ReporterHelper.reportKeyValue(
      "click",
      "ck_rotate",
      PictureTakeFragment.sourceName(fragment.menu)
    )
    val cameraManager = fragment.cameraManager
    if (cameraManager != null) {
      val cb: Function2<Boolean, Boolean, Unit> = RotateStateCallback(fragment)
      val lensFacing = cameraManager.lensFacing
      // Any value other than 0 becomes 0, so 0 turns into 1 and 1 turns into 0.
      val changed = lensFacing == 0
      cameraManager.lensFacing = if (changed) 1 else 0
      cameraManager.restartCamera()
      val front = cameraManager.lensFacing == 0
      val cameraBinding = cameraManager.cameraBinding
      val flashSupport = cameraBinding != null &&
        cameraBinding.cameraInfo()?.hasFlashUnit() == true
      cb.invoke(front, flashSupport)
    }
  }
}
