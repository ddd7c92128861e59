/*
 * Brings up the soft keyboard for a dialog's text field once the dialog is shown. Kind 0 works on
 * EditWatermarkDialog's watermark field, and any other kind works on RenameDialog's edit text. The
 * listener's dialog must be of the type its kind expects, or the cast throws ClassCastException.
 */
package R

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.inputmethod.InputMethodManager
import com.telrifen.cjsbds.ixrozo.dialog.EditWatermarkDialog
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog

class DialogShowListener(val dialog: Dialog, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when(kind) {
            0 -> {
                val dialogS = dialog as EditWatermarkDialog
                // This runs 64 ms after onShow, so the dialog's window can settle before the
                // keyboard is requested.
                dialogS.viewBinding.etWatermark.postDelayed({
                    // The keyboard is only requested if the field already holds focus when the
                    // delayed task runs, so nothing happens otherwise.
                    if (dialogS.viewBinding.etWatermark.hasFocus()) {
                        val inputMethodManager = dialogS.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(dialogS.viewBinding.etWatermark, InputMethodManager.SHOW_FORCED)
                        // On Lollipop and later the field is set to show the keyboard on focus,
                        // and on older versions it requests focus again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialogS.viewBinding.etWatermark.showSoftInputOnFocus = true
                        } else {
                            dialogS.viewBinding.etWatermark.requestFocus()
                        }
                    }
                }, 64)
            }
            else -> {
                val dialogS = dialog as RenameDialog
                // This branch repeats the kind 0 steps for the rename field.
                dialogS.getBinding().editText.postDelayed({
                    if (dialogS.getBinding().editText.hasFocus()) {
                        val inputMethodManager = dialogS.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(dialogS.getBinding().editText, InputMethodManager.SHOW_FORCED)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            dialogS.getBinding().editText.showSoftInputOnFocus = true
                        } else {
                            dialogS.getBinding().editText.requestFocus()
                        }
                    }
                }, 64)
            }
        }
    }
}
