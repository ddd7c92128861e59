package com.tools.pay

import com.tools.pay.entity.PushMessage

/** The app's answer to pushes: a message that arrived, and a tapped notification. */
interface PushMessageHandler {
    fun onNewMessage(pushMessage: PushMessage)
    fun onNotificationClick(pushMessage: PushMessage)
}
