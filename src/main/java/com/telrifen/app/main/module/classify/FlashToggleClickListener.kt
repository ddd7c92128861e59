/*
 * Reports the click with the fragment's source name, then flips the torch when the bound camera
 * has a flash unit; otherwise it forces flashEnabled to false. The result goes to a
 * FlashStateCallback as (flashEnabled, flash supported). Without a cameraManager, only the report
 * happens.
 */
package com.telrifen.app.main.module.classify

import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper

/** Handles a click on the toggle for the camera flash. */
class FlashToggleClickListener(fragment: PictureTakeFragment) : View.OnClickListener {
  val fragment: PictureTakeFragment

  init { this.fragment = fragment }

  public override fun onClick(view: View?) {
    ReporterHelper.reportKeyValue(
      "click",
      "ck_flash_from",
      PictureTakeFragment.sourceName(fragment.menu)
    )
    val cameraManager = fragment.cameraManager
    if (cameraManager != null) {
      val callback: Function2<Boolean, Boolean, Unit> = FlashStateCallback(fragment)
      val cameraBinding = cameraManager.cameraBinding
      // A null binding or a null cameraInfo counts as having no flash unit.
      val flashSupport = cameraBinding != null &&
        cameraBinding.cameraInfo()?.hasFlashUnit() == true
      if (flashSupport) {
        val cameraControl = cameraBinding?.cameraControl()
        if (cameraControl != null) {
          // The flag flips before enableTorch so that the torch and the callback get the same new
          // value. A null cameraControl skips all three steps.
          cameraManager.flashEnabled = !cameraManager.flashEnabled
          cameraControl.enableTorch(cameraManager.flashEnabled)
          callback.invoke(cameraManager.flashEnabled, true)
        }
      } else {
        cameraManager.flashEnabled = false
        callback.invoke(false, false)
      }
    }
  }
}
