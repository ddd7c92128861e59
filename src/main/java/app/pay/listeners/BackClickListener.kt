/*
 * Forwards any click on the view to the given activity's onBackPressed.
 */
package app.pay.listeners

import android.view.View
import com.tools.pay.ui.SubInfoActivity

internal class BackClickListener(val activity: SubInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

}
