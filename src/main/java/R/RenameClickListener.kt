/*
 * Handles the RenameDialog buttons. Kind 0 and kind 1 hide the keyboard, dismiss the dialog and
 * then call their callback. Any other kind clears the input field.
 */
package R

import android.view.View
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.utils.showToast

class RenameClickListener(val dialog: RenameDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            // Kind 0 runs onPositiveCallback without checking the text.
            0 -> {
                KeyboardUtils.hideSoftInput(dialog.getBinding().editText)
                dialog.dismiss()
                dialog.onPositiveCallback?.invoke()
            }
            // Kind 1 runs only when the field is not empty. With an empty field it shows a toast
            // and leaves the dialog open.
            1 -> {
                val etText = dialog.getBinding().editText.text
                if (etText.isEmpty()) {
                    showToast(R.string.input_new_name_first)
                    return
                }
                KeyboardUtils.hideSoftInput(dialog.getBinding().editText)
                dialog.dismiss()
                dialog.onNegativeCallback?.invoke()
            }
            else -> {
                dialog.getBinding().editText.setText("")
            }
        }
    }
}
