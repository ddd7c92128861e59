/*
 * Inflates the note-code login activity layout and builds a ConstraintBinding from its root
 * ConstraintLayout and the navigation host fragment container view.
 */
package phone.login

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity
import phonelogin.ui.ConstraintBinding

class NoteLoginBinder(private val activity: PlNoteLoginActivity) : () -> ConstraintBinding {
    override fun invoke(): ConstraintBinding {
        val root = activity.layoutInflater.inflate(R.layout.activity_pl_note_code, null, false) as ConstraintLayout

        // Resolves this ID under the inflated root and throws with the resource name when the view
        // is missing.
        fun <T : View> Int.requireView(): T {
            return root.findViewById<View>(this) as? T
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(this)}")
        }

        // The root is passed twice, as both the first and the last constructor argument.
        val binding = ConstraintBinding(
            root,
            R.id.pl_nav_host_fragment.requireView(),
            root,
        )

        return binding
    }
}
