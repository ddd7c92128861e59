/*
 * Inflates the no-SMS layout without a parent and wraps its root and navigation host container in
 * a binding, throwing when the container is missing.
 */
package phone.login

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity

fun plNoSmsBinder(activity: PlNoteLoginActivity): PlActivityBinding {
    val inflate = activity.layoutInflater.inflate(R.layout.pl_activity_no_sms, null, false)
    val s = R.id.pl_nav_host_fragment
    val view = ViewBindings.findChildViewById<FragmentContainerView>(inflate, s)
        ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(s)}")
    // The same inflated root fills both the first and third binding slots.
    return PlActivityBinding(
        (inflate as ConstraintLayout),
        view,
        (inflate)
    )
}
