/*
 * Gives the take preview a short white flash: action 0 sets a white foreground and posts action 1
 * after 50 ms, which clears it. Any other action hides the focus view by setting its alpha to
 * zero.
 */
package app.camera.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.telrifen.cjsbds.identify.main.module.classify.PictureTakeFragment

class PictureTakeRunnable(private val fragment: PictureTakeFragment, private val action: Int) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                fragment.binding.aiPreview.foreground = ColorDrawable(Color.WHITE)
                fragment.binding.aiPreview.postDelayed(PictureTakeRunnable(fragment, 1), 50)
            }
            1 -> {
                fragment.binding.aiPreview.setForeground(null)
            }
            else -> {
                fragment.binding.focusView.alpha = 0f
            }
        }
    }
}
