/*
 * Click listener that chooses its action by kind. 0 dismisses a HeightSetDialog, 1 finishes a
 * PhoneLoginWebClientActivity, and any other value calls toLink on a MessageAdapter. The target
 * must match the kind, or the cast throws.
 */
package com.telrifen.app.main.module.classify

import android.view.View
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.ixrivia.pay.push.MessageAdapter

class DispatchClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as HeightSetDialog).dismiss()
            1 -> (target as PhoneLoginWebClientActivity).finish()
            else -> (target as MessageAdapter).toLink()
        }
    }
}
