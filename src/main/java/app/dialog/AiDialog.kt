/*
 * Builds a dialog from the ai_dialog layout and exposes its container view for callers to fill.
 * Outside debug mode it blocks screenshots. Calls to show do nothing when the owning activity is
 * finishing or destroyed.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.WindowManager
import com.ixrivia.pay.AppConfig
import com.ixrivia.pay.R
import com.ixrivia.pay.push.MessageListActivity

class AiDialog(context: MessageListActivity) : Dialog(context, R.style.Theme_CustomDialog) {

    val container: ViewGroup?

    init {
        if (!AppConfig.debugMode) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(R.layout.ai_dialog)

        container = findViewById(R.id.ai_container)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }

        // A window token that is no longer valid makes show throw, and that failure is ignored, so
        // the dialog simply does not appear.
        try {
            super.show()
        } catch (_: WindowManager.BadTokenException) {
        }
    }

}
