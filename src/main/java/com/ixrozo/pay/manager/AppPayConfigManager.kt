/*
 * Picks the payment channel ID list: the huaweiPayEnabled switch and the SDK's Huawei support
 * check must both be true to get the single-ID list, and getChannelConfig wraps whichever list
 * getChannelIds returns.
 */
package com.ixrozo.pay.manager

import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.PayChanelConfig

/**
 * @description: 支付配置管理器 根据开关决定使用华为支付或其他支付渠道
 */
object AppPayConfigManager {
    // 华为支付开关
    @JvmField
    var huaweiPayEnabled = false

    /**
     * 是否启用华为支付
     * @return true 表示启用华为支付
     */
    @JvmStatic
    fun isHuaweiPayActive(): Boolean {
        return huaweiPayEnabled && PaySdkManager.isSupportHuaweiPay()
    }

    /**
     * 获取支付渠道配置
     * @return 支付渠道配置
     */
    @JvmStatic
    fun getChannelConfig(): PayChanelConfig {
        return PayChanelConfig(getChannelIds())
    }

    /**
     * 获取支付渠道ID列表
     * @return 渠道ID列表，华为支付返回 [5]，否则返回 [1, 0, 26]
     */
    @JvmStatic
    fun getChannelIds(): List<Int> {
        // Example: with the switch on but the SDK reporting no Huawei support, the result is [1,
        // 0, 26].
        return if (isHuaweiPayActive()) {
            listOf(5)
        } else {
            listOf(1, 0, 26)
        }
    }
}
