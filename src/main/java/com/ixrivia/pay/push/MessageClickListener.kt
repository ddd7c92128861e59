/*
 * Sends a click to the adapter's toDetail callback with the bound position and whatever message
 * the shared Ref holds at click time.
 */
package com.ixrivia.pay.push

import android.view.View
import com.tools.pay.entity.PushMessage
import kotlin.jvm.internal.Ref

class MessageClickListener(private val adapter: MessageAdapter, private val position: Int, private val messageContent: Ref.ObjectRef<PushMessage>): View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.toDetail.invoke(position, messageContent.element)
    }
}
