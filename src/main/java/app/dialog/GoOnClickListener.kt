/*
 * On a tap, this closes the renewal dialog first and then runs the go-on callback.
 */
package app.dialog

import android.view.View

class GoOnClickListener(private val dialog: RenewalDialog, private val goOnCallback: () -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        goOnCallback()
    }
}
