/*
 * Starts PlNoteLoginActivity from the given activity. The extras are constants: is_show_ali_login
 * is false and open_type is "dire_open", so every launch sends the same values. A null activity
 * returns without starting anything.
 */
package phone.login

import android.app.Activity
import android.content.Intent
import com.callaren.phonelogin.page.PlNoteLoginActivity

object NoteLoginLauncher {
    @JvmStatic
    fun launch(launcher: NoteLoginLauncher, activity: Activity?, i: Int) {
        if (activity == null) {
            return;
        }
        val intent = Intent(activity, PlNoteLoginActivity::class.java)

        val isShowAliLogin = false
        val openType = "dire_open"
        intent.putExtra("is_show_ali_login", isShowAliLogin)
        intent.putExtra("open_type", openType)
        activity.startActivity(intent)
    }
}
