package app.camera.listeners

import com.telrifen.cjsbds.identify.main.module.classify.CropFragment

/**
 * Action 0 ends a scan (loading hidden). Action 1 closes the activity. Any other
 * value only re-enables the controls.
 */
class CropFragmentRunnable(private val fragment: CropFragment, private val action: Int) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                fragment.hideLoadingAnimation()
                fragment.setControlsEnabled(true)
            }
            1 -> {
                fragment.finishActivity()
            }
            else -> {
                fragment.setControlsEnabled(true)
            }
        }
    }
}
