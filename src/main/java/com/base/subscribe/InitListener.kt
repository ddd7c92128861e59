/*
 * Host callbacks for subscription setup: isLogin defaults to UserManager, and
 * isCheckVipByXHService defaults to true.
 */
package com.base.subscribe

import androidx.annotation.Keep
import com.norronia.report.sdk.PromotionPlan

@Keep
interface InitListener {
    @Keep
    fun isLogin(): Boolean {
        return UserManager.isLogin()
    }

    fun initAntiFraud()
    fun initOaId()
    fun onPromotionPlanLoaded(promotionPlan: PromotionPlan?)
    @Keep
    fun isCheckVipByXHService(): Boolean {
        return true
    }
}
