/*
 * A single click handler whose behaviour is fixed by the action code passed in: 0 closes the
 * activity, 1 toggles the folder popup, and any other code asks the picker fragment to finish.
 */
package app.picker.listeners

import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import com.media.picker.R
import com.media.picker.ui.MediaPickerActivity

class PickerClickListener(private val mActivity: MediaPickerActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(action){
            // Close the picker
            0 -> {
                mActivity.finish()
            }
            // Show or hide the folder list
            1 -> {
                if (mActivity.popupWindow.value.isShowing) {
                    mActivity.popupWindow.value.dismiss()
                } else {
                    // The arrow rotates before the popup opens, and PopupDismissListener plays the
                    // reverse rotation.
                    mActivity.viewBinding.ivArrow.startAnimation(
                        AnimationUtils.loadAnimation(
                            mActivity,
                            R.anim.anim_ratete_in_180
                        )
                    )
                    // The folders are reloaded each time the popup opens, and are null when
                    // pickFragment or its viewModule is null.
                    mActivity.popupWindow.value.folders = mActivity.pickFragment?.viewModule?.folders
                    mActivity.popupWindow.value.showAsDropDown(mActivity.viewBinding.titleBar, 0, 0, Gravity.BOTTOM)
                }
            }
            // Finish picking
            else -> {
                mActivity.pickFragment?.finishPicking()
            }
        }
    }
}
