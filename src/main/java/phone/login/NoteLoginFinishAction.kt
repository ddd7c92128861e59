/*
 * Closes the given PlNoteLoginActivity and passes 0 for both animations, so it leaves without a
 * transition.
 */
package phone.login

import com.callaren.phonelogin.page.PlNoteLoginActivity

class NoteLoginFinishAction(private val activity: PlNoteLoginActivity) : () -> Unit {

    override fun invoke() {
        this.activity.finish()
        this.activity.overridePendingTransition(0, 0)
    }
}
