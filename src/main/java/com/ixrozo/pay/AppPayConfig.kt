package com.ixrozo.pay

import androidx.annotation.Keep

/**
 * 设置接口对象
 */
@Keep
data class AppPayConfig(
    // 友盟Key
    val umengAppKey: String,
    // 友盟推送Secret
    val umengPushSecret: String,
    // 自动续费配置
    val autoRenewalConfig: AutoRenewalConfig,
    // 微信AppId
    val wxAppId: String,
    val token: String,
    val versionCode: Int,
)
