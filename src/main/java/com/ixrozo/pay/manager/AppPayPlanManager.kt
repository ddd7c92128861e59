package com.ixrozo.pay.manager

import com.base.subscribe.PaySdkManager

/**
 * The paywall plan: plans holds the switches the app's configuration hands in; a non-blank
 * "IYDSVVCERH" selects plan two, else plan one. Both plans sell the goods of the multi-product page.
 */
object AppPayPlanManager {
    @JvmField
    val plans: MutableMap<String, String?> = mutableMapOf()

    @JvmStatic
    fun currentPlan(): String = if (plans["IYDSVVCERH"].isNullOrBlank()) "plan1" else "plan2"

    @JvmStatic
    fun getProductPage(): String = PaySdkManager.PAGE_MULTIPLE
}
