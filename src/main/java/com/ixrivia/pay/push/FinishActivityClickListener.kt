/*
 * Finishes the given MessageListActivity on any click of the view it is attached to.
 */
package com.ixrivia.pay.push

import android.view.View
import android.view.View.OnClickListener

class FinishActivityClickListener(private val activity: MessageListActivity) : OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }

}
