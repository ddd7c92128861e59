/*
 * Opens the subscription record screen when the view on the info screen is clicked.
 */
package app.pay.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.tools.pay.ui.SubInfoActivity
import com.tools.pay.ui.SubRecordActivity

internal class OpenRecordListener(val activity: SubInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx: Context = activity
        val intent = Intent(ctx, SubRecordActivity::class.java)
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; an activity
        // context starts it in its own task.
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }

}
