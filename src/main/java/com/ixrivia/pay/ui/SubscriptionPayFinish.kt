package com.ixrivia.pay.ui

import kotlinx.coroutines.delay

/**
 * 支付成功后延迟结束页面。
 *
 * <p>暂停 3 秒后调用 {@link SubscriptionActivity#finish()} 关闭页面。</p>
 */
internal suspend fun SubscriptionActivity.finishAfterPayDelay() {
    // Waits 3000 ms. If the coroutine is cancelled during the wait, finish is skipped.
    delay(3000)
    finish()
}
