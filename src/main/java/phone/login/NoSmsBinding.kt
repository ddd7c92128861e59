/*
 * Holds the no-SMS sign-in page's root, backdrop and panel views, found by id right after the
 * layout is inflated.
 */
package phone.login

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.callaren.phonelogin.R

/** Views of pl_activity_no_sms_login.xml: the dimmed backdrop and the sliding panel. */
class NoSmsBinding(val rootLayout: View, val backgroundLayout: View, val panelLayout: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): NoSmsBinding {
            // No parent is passed, so the root is not attached here and gets no layout params from
            // the XML.
            val root = inflater.inflate(R.layout.pl_activity_no_sms_login, null, false)
            return NoSmsBinding(root, root.findViewById(R.id.pl_background_layout), root.findViewById(R.id.pl_panel_layout))
        }
    }
}
