/*
 * Copies the customer dialog's content text to the clipboard on long press and shows a "copied"
 * toast.
 */
package R

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.OnlineCustomerDialog
import com.telrifen.cjsbds.ixrozo.utils.ClipboardUtils
import com.talmevan.kitcommon.utils.showToast

class OnlineCustomerLongClickListener(val dialog: OnlineCustomerDialog) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val getContentText = dialog.binding?.tvContent?.text?.toString()
        // The text is null when the binding or tvContent is absent, and then nothing is copied.
        if (getContentText != null) {
            showToast(R.string.copied_to_clipboard)
            ClipboardUtils.copyText(view.context, getContentText)
        }
        // The long press is reported as handled even when nothing was copied.
        return true
    }
}
