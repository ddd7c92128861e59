/*
 * Receives the pay SDK's pass-through push messages and notification clicks; each handler converts
 * the message to a string and returns.
 */
package com.ixrozo.pay

import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import java.util.Objects

class SubPushMessageHandler : PushMessageHandler {
    /**
     * 接收透传消息
     */
    override fun onNewMessage(pushMessage: PushMessage) {
        Objects.toString(pushMessage)
    }

    /**
     * 点击Push消息
     */
    override fun onNotificationClick(pushMessage: PushMessage) {
        Objects.toString(pushMessage)
    }
}
