/*
 * Handles the toolbar's back icon. A set backClickListener receives the click; otherwise an
 * Activity host is finished and other hosts are left alone.
 */
package com.global.pay.ui.view

import android.app.Activity
import android.view.View

class ToolBarBackListener(val toolBar: AIToolBar) : View.OnClickListener {
    override fun onClick(v: View?) {
        val callback = toolBar.backClickListener
        if (callback != null) {
            callback.invoke(v!!)
        } else {
            val ctx = toolBar.hostContext
            if (ctx is Activity) {
                (ctx as Activity).finish()
            }
        }
    }

}
