/*
 * Bundles the push credentials and an optional handler for pushed messages.
 */
package app.pay

data class PushConfig(
    // 消息推送使用的appKey
    val appKey: String,
    // 消息推送密钥
    val messageSecret: String,
    // 消息推送回调
    val pushMessageHandler: PushMessageHandler?,
)
