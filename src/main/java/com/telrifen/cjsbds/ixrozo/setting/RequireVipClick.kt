package com.telrifen.cjsbds.ixrozo.setting

import android.view.View
import com.ixrozo.pay.PayHelper

/**
 * 功能：
 *   - 点击后交由 PayHelper 进行 VIP 校验
 */
internal object RequireVipClick : ((View) -> Unit) {
    /**
     * Uses the clicked view's context, so no fragment reference is needed.
     */
    override fun invoke(view: View) {
        PayHelper.requireVip(view.context) {
        }
    }
}
