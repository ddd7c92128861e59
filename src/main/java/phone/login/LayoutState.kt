package phone.login

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowCompat

/**
 * Lets the activity's content lay out under the system bars (the page pads itself by the insets) and
 * keeps it above the soft keyboard: KeyboardLayoutListener sizes the content view to the visible frame.
 */
class LayoutState(activity: Activity) {
    @JvmField
    val rootView: View = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)

    @JvmField
    val params: FrameLayout.LayoutParams = rootView.layoutParams as FrameLayout.LayoutParams

    /** The visible frame height of the last layout pass. */
    @JvmField
    var lastHeight: Int = 0

    init {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, activity))
    }
}
