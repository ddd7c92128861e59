/*
 * Inflates the login warning dialog layout through the dialog's inflater and wraps its root and
 * three child views in a FrameTextBinding, failing fast when any expected view is absent.
 */
package phone.login

import android.view.View
import android.widget.FrameLayout
import com.callaren.phonelogin.R
import phonelogin.ui.FrameTextBinding
import phonelogin.ui.LoginWarnDialog

class LoginWarnDialogBinder(private val dialog: LoginWarnDialog) : () -> FrameTextBinding {
    override fun invoke(): FrameTextBinding {
        val root = dialog.layoutInflater.inflate(R.layout.dialog_login_warn_layout, null, false)

        // Looks up this ID under the inflated root and throws with the resource name when the view
        // is missing.
        fun <T : View> Int.requireView(): T {
            return root.findViewById<View>(this) as? T
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(this)}")
        }

        // The root cast expects the layout's top element to be a FrameLayout, otherwise a
        // ClassCastException is thrown.
        return FrameTextBinding(
            root as FrameLayout,
            R.id.agree.requireView(),
            R.id.cancel.requireView(),
            R.id.tvLoginDialogInfo.requireView(),
        )
    }
}
