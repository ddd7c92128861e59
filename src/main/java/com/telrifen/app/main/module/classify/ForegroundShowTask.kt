/*
 * Flashes the preview layout white by setting a white foreground, then posts ForegroundClearTask
 * to clear it 50 ms later.
 */
package com.telrifen.app.main.module.classify

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

class ForegroundShowTask(val fragment: PictureRangingFragment) : Runnable {
    override fun run() {
        fragment.binding.previewLayout.foreground = ColorDrawable(Color.WHITE)
        fragment.binding.previewLayout.postDelayed(ForegroundClearTask(fragment), 50)
    }

}
