package com.ixrozo.pay.manager

/**
 * @description: 支付页面配置开关
 */
object SubPageConfigManager {
    // 是否开启订阅页面配置
    @JvmField
    var subPageEnabled = false
}
