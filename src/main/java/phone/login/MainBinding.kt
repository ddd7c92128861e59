/*
 * Holds the main sign-in page's root, backdrop and panel views, found by id right after the layout
 * is inflated.
 */
package phone.login

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.callaren.phonelogin.R

/** Views of pl_activity_note_login.xml: the dimmed backdrop and the sliding panel. */
class MainBinding(val rootLayout: View, val backgroundLayout: View, val panelLayout: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): MainBinding {
            // With no parent, the root gets no layout params from the XML and is left for the
            // caller to attach.
            val root = inflater.inflate(R.layout.pl_activity_note_login, null, false)
            return MainBinding(root, root.findViewById(R.id.pl_background_layout), root.findViewById(R.id.pl_panel_layout))
        }
    }
}
