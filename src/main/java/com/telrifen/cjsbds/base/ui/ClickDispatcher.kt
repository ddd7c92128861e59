/*
 * One click listener that routes by type. Type 0 treats target as an AIToolBar and calls its
 * backListener, or finishes the hosting activity when it has none. Any other type treats target as
 * an HwLoginFrag and flips the selected state of its toggle view. A target that does not match its
 * type throws ClassCastException on click.
 */
package com.telrifen.cjsbds.base.ui

import android.app.Activity
import android.view.View
import com.callaren.phonelogin.login.HwLoginFrag

class ClickDispatcher(
    val type: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (target as AIToolBar).apply {
                    val listener = backListener
                    if (listener != null) {
                        listener.invoke(v)
                    } else {
                        // Without a back listener, close the hosting activity
                        (context as? Activity)?.finish()
                    }
                }
            }

            else -> {
                (target as HwLoginFrag).apply {
                    val loginBinding = binding
                    // If the binding or its toggle view is null, the click does nothing; otherwise
                    // selected flips, for example false to true.
                    loginBinding?.toggleView?.apply {
                        isSelected = !(loginBinding?.toggleView?.isSelected ?: false)
                    }
                }
            }
        }
    }
}
