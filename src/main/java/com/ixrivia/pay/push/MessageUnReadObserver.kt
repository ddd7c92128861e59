/*
 * Forwards each successful unread count to the manager's onUnreadChanged callback. The callback is
 * read fresh on every change. Failed results and an unset callback do nothing.
 */
package com.ixrivia.pay.push

import androidx.lifecycle.Observer
import app.pay.config.ResultState

class MessageUnReadObserver(private val managerCompat: MessageUnReadManager) :
    Observer<ResultState<Int>> {
    override fun onChanged(resultState: ResultState<Int>) {
        if (resultState.isSuccess()) {
            val onUnreadChanged = managerCompat.onUnreadChanged
            onUnreadChanged?.invoke(resultState.body!!)
        }
    }
}
