/*
 * Inflates the verify-login dialog layout for the given host activity and binds its four required
 * text views into a VerifyDialogBinding. The views are looked up one after another, each only if
 * the one before it was found. The first missing view ends the chain, and its resource name goes
 * into a NullPointerException, so a layout lacking any of them fails at once rather than later.
 */
package phone.login

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import phonelogin.ui.LoginHostActivity
import phonelogin.ui.VerifyDialogBinding
import views.ChildViewFinder

internal class InflateVerifyDialogLambda(private val host: LoginHostActivity) : () -> VerifyDialogBinding {

    override fun invoke(): VerifyDialogBinding {

        // A null parent with attachToRoot false returns the layout's own root, not attached to any
        // view.
        val root = host.layoutInflater.inflate(R.layout.pl_dialog_verify_login_layout, null, false)
        // id of the view looked up last, reported when that view is missing
        var viewId = R.id.agree
        val agree = ChildViewFinder.findChildViewById(viewId, root) as AppCompatTextView?
        if (agree != null) {
            viewId = R.id.cancel
            val cancel = ChildViewFinder.findChildViewById(viewId, root) as AppCompatTextView?
            if (cancel != null) {
                viewId = R.id.tvInfo
                val tvInfo = ChildViewFinder.findChildViewById(viewId, root) as AppCompatTextView?
                if (tvInfo != null) {
                    viewId = R.id.tvTitle
                    val tvTitle = ChildViewFinder.findChildViewById(viewId, root) as AppCompatTextView?
                    if (tvTitle != null) {
                        // The layout's root must be a FrameLayout, or this cast throws.
                        return VerifyDialogBinding(root as FrameLayout, agree, cancel, tvInfo, tvTitle)
                    }
                }
            }
        }

        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
