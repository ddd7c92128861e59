/*
 * Opens PlNoteLoginActivity from the given activity with extras is_show_ali_login set to false and
 * open_type set to openType; a null activity does nothing.
 */
package phonelogin.ui

import android.app.Activity
import android.content.Intent
import com.callaren.phonelogin.page.PlNoteLoginActivity

object LoginLauncher {
    /**
     * 启动登录页面
     *
     * @param activity  用于启动页面的 Activity
     * @param openType  页面的打开方式
     */
    fun startLogin(
        activity: Activity?,
        openType: String = "dire_open"
    ) {
        if (activity != null) {
            val intent = Intent(activity, PlNoteLoginActivity::class.java)
            intent.putExtra("is_show_ali_login", false)
            intent.putExtra("open_type", openType)
            activity.startActivity(intent)
        }
    }
}
