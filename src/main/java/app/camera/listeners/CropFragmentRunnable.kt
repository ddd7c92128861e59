package app.camera.listeners

import android.view.View
import com.telrifen.cjsbds.identify.main.module.classify.CropFragment

/**
 * Action 0 ends a scan and may restore the crop view. Action 1 closes the activity. Any other
 * value only removes the cover and re-enables the controls.
 */
class CropFragmentRunnable(private val fragment: CropFragment, private val action: Int) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                fragment.binding.bottomBtnCover.visibility = View.GONE
                fragment.binding.scanLayout.scanView.setScanning(false)
                fragment.binding.loadingLayout.root.visibility = View.GONE
                fragment.setControlsEnabled(true)
                // A null value counts as false here, so the crop view stays hidden unless
                // cropEnabled is true.
                if (fragment.viewModel.cropEnabled.value == true) {
                    fragment.binding.cropImageView.visibility = View.VISIBLE
                    fragment.binding.ivCrop.visibility = View.GONE
                }
            }
            1 -> {
                fragment.finishActivity()
            }
            else -> {
                fragment.binding.bottomBtnCover.visibility = View.GONE
                fragment.setControlsEnabled(true)
            }
        }
    }
}
