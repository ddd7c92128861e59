/*
 * Click handler whose only action is dismissing the given dialog.
 */
package app.pay

import android.view.View

internal class DismissClickListener(private val dialog: BaseDialogHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
