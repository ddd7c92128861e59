/*
 * Forwards a PermissionDialog button click to permClickListener: kind 0 calls onLeftClick and any
 * other kind calls onRightClick.
 */
package R

import android.view.View
import com.telrifen.cjsbds.ixrozo.dialog.PermissionDialog

class PermissionDialogClickListener(val dialog: PermissionDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                dialog.permClickListener?.onLeftClick()
            }
            else -> {
                dialog.permClickListener?.onRightClick()
            }
        }
    }
}
