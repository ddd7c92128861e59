/*
 * Calls the given click handler if present and afterwards dismisses the held dialog.
 */
package app.pay

import android.view.View

internal class ClickThenDismissListener2(
    private val listener: View.OnClickListener?,
    private val dialog: BaseDialogHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onClick(v)
        dialog.dismiss()
    }
}
