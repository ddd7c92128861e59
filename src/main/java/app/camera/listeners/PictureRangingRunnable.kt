/*
 * Flashes the ranging preview white. Action 0 sets a white foreground and posts action 1 after 50
 * ms, and any other action clears the foreground.
 */
package app.camera.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.telrifen.cjsbds.identify.main.module.classify.PictureRangingFragment

class PictureRangingRunnable(private val fragment: PictureRangingFragment, private val action: Int) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                fragment.binding.aiPreview.foreground = ColorDrawable(Color.WHITE)
                fragment.binding.aiPreview.postDelayed(PictureRangingRunnable(fragment, 1), 50)
            }
            else -> {
                fragment.binding.aiPreview.foreground = null
            }
        }
    }
}
