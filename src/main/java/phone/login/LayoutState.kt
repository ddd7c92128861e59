package phone.login

import android.app.Activity
import androidx.core.view.WindowCompat

/** Lets the activity's content lay out under the system bars (the page pads itself by the insets). */
class LayoutState(activity: Activity) {
    init {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
