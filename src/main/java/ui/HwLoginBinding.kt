/*
 * Looks up the platform sign-in page's views by id from an inflated root; bind only wraps the
 * constructor.
 */
package ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callaren.phonelogin.R

/** Views of frag_hw_login.xml (the platform sign-in page). */
class HwLoginBinding(val root: View) {
    /**
     * All seven lookups run during construction, so the root must already contain these views.
     */
    val back: ImageView = root.findViewById(R.id.back)
    val appLogo: ImageView = root.findViewById(R.id.app_logo)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val loginButton: View = root.findViewById(R.id.login_button)
    val loginIcon: ImageView = root.findViewById(R.id.login_icon)
    val btnName: TextView = root.findViewById(R.id.btn_name)
    val dealText: TextView = root.findViewById(R.id.deal_text)

    companion object {
        fun bind(view: View) = HwLoginBinding(view)
    }
}
