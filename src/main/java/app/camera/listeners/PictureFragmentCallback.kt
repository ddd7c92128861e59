/*
 * One object serves two roles. As a tab listener, it sets a PictureTakeFragment's menuId from the
 * selected tab. As an activity-result callback, it clears the k_i_r_c_p flag and starts the camera
 * only when the result is true.
 */
package app.camera.listeners

import androidx.activity.result.ActivityResultCallback
import com.ixrozo.pay.base.ui.BaseFragment
import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator
import com.telrifen.cjsbds.identify.main.module.classify.PictureRangingFragment
import com.telrifen.cjsbds.identify.main.module.classify.PictureTakeFragment

class PictureFragmentCallback(private val fragment: BaseFragment, private val action: Int) :
    PowerCameraIndicator.OnSelectedChangedListener, ActivityResultCallback<Boolean> {
    override fun onTabSelected(index: Int) {
        // Map the selected tab to its menu id
        (fragment as PictureTakeFragment).menuId = when (index) {
            // Tab 0 gives 7 and tab 4 gives 8; any index outside 0..4 gives 11.
            0 -> 7
            1 -> 6
            2 -> 10
            3 -> 9
            4 -> 8
            else -> 11
        }
    }

    /**
     * The flag is cleared even when the result
     * is false, and the camera starts only on true.
     */
    override fun onActivityResult(isSuccess: Boolean) {
        when(action){
            1 -> {
                // Action 1 requires a PictureTakeFragment. After the camera provider starts, touch
                // focus is attached to its preview.
                val takeFragment = fragment as PictureTakeFragment
                takeFragment.identifyConfig.putBoolean("k_i_r_c_p", false)
                if (isSuccess) {
                    takeFragment.cameraManager?.initCameraProvider()
                    takeFragment.setTouchFocus(takeFragment.binding.aiPreview)
                }
            }
            else -> {
                (fragment as PictureRangingFragment).identifyConfig.putBoolean(
                    "k_i_r_c_p",
                    false
                )
                // Every action other than 1 requires a PictureRangingFragment, which gets no
                // touch-focus setup.
                if (isSuccess) {
                    fragment.cameraManager?.initCameraProvider()
                }
            }
        }
    }
}
