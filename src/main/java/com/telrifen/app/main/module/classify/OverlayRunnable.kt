package com.telrifen.app.main.module.classify

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Sets a white foreground on the preview view for a flash effect and schedules
 * [ClearForegroundRunnable] after 50 milliseconds.
 */
class OverlayRunnable(fragment: PictureTakeFragment) : Runnable {
  val fragment: PictureTakeFragment

  init { this.fragment = fragment }

  override fun run() {
    // The preview goes white at once, which gives the capture a flash effect.
    with(fragment.binding) {
      previewView.setForeground(
        ColorDrawable(Color.WHITE)
      )
      // Clearing runs 50 ms later on the view's message queue. The white overlay stays until then.
      previewView.postDelayed(ClearForegroundRunnable(fragment), 50)
    }
  }
}
