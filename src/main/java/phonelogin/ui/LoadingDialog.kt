/*
 * Shows a bare spinner on a transparent window that neither the back key nor an outside tap can
 * dismiss.
 */
package phonelogin.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

/** The sign-in pages' waiting dialog (a spinner that can't be cancelled). */
class LoadingDialog(private val activity: Activity) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // Showing a dialog over a finishing or destroyed activity can fail for want of a valid
        // window token, so the call is skipped.
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
    }
}
