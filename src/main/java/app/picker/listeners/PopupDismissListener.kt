/*
 * Plays the arrow's rotate-out animation when the popup is dismissed, as the counterpart of the
 * rotate-in that PickerClickListener plays when it shows its folder popup.
 */
package app.picker.listeners

import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import com.media.picker.R
import com.media.picker.ui.MediaPickerActivity

class PopupDismissListener(private val mActivity: MediaPickerActivity) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        mActivity.viewBinding.ivArrow.startAnimation(
            AnimationUtils.loadAnimation(
                mActivity,
                R.anim.anim_rotate_out_180
            )
        )
    }
}
