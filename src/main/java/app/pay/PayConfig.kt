/*
 * Holds the SDK setup options as an immutable data class; @JvmOverloads lets Java callers leave
 * out trailing arguments, which then take the defaults shown.
 */
package app.pay

data class PayConfig @JvmOverloads constructor(
    val logEnable: Boolean = false,
    val environment: kotlinx.coroutines.scheduling.f_2? = DefaultEnvironment,
    // 是否初始化反欺诈SDK
    val initAntiFraud: Boolean = true,
    // UI交互桥，非必须
    val uiBridge: UiBridge? = null,
    // 消息推送配置，如果使用推送
    val pushConfig: PushConfig? = null,
    val deviceToken: String? = null,
    // 应用版本号
    val appVersionName: String? = null,
)
