package com.base.sub

import com.base.subscribe.manager.ProductDownTimeManager
import com.tools.pay.entity.Sku

/** Hands on the tag under which the countdown of sku on pageType is kept. */
class TimerTagCallback(
    private val sku: Sku?,
    private val pageType: String,
    private val callback: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(originalPrice: String) {
        callback?.invoke(ProductDownTimeManager.tagOf(sku, pageType))
    }
}
