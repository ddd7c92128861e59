package com.ixrozo.pay.manager

/**
 * 签约与支付步骤追踪
 * - dv_pay_alipay_stay：第一步耗时，单位毫秒
 * - dv_pay_success_behavior：第二步耗时，单位毫秒
 */
object DvPayStepTracker {
    /** 第一步开始时间（页面打开） */
    @JvmField
    var pageOpenTime: Long = 0L

    /** 第二步开始时间（返回时刻） */
    @JvmField
    var returnTime: Long = 0L
}
