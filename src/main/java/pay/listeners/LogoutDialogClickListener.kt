/*
 * Routes a logout dialog tap by mode: 0 just dismisses the dialog, and any other value runs the
 * confirm step first.
 */
package pay.listeners

import android.view.View
import com.ixrozo.pay.ui.LogoutDialog

/**
 * 登出弹框的点击监听
 *
 * @property dialog 所属的登出弹框
 * @property mode 0 时只关闭弹框，其他值先执行确认回调再关闭弹框
 */
class LogoutDialogClickListener(
    val dialog: LogoutDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // This is skipped if onConfirmListener is null, and the dialog is dismissed either
                // way.
                dialog.onConfirmListener?.invoke()
                dialog.dismiss()
            }
        }
    }
}
