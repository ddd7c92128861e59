/*
 * Settles a payment from the queried user info. A consumable product, or a user now marked VIP,
 * counts as success; otherwise a failure is reported.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.widget.Toast

import c.b.sub.VipRecorder

import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo

import kotlin.jvm.functions.Function1

class VipQueryCallback(
    private val payChannel: Int,
    private val activity: Activity,
    private val product: ProductEntity,
    private val helper:SubBaseHelper
) : Function1<UserInfo?, Unit> {
    override fun invoke(userInfo: UserInfo?) {
        // Consumables succeed whatever the VIP state. For other products, a null userInfo counts
        // as failure.
        if (product.isConsumeProduct() || userInfo?.isVip == true) {
            Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            // The channel is recorded before the success callback runs.
            VipRecorder.record(payChannel)
            helper.subCallback?.paySuccess(product.createRealPayProductEntity(payChannel))
        } else {
            val msg = helper.activity.getString(R.string.string_pay_qurey_user_info_error)
            // Failure uses code -1, unlike the -2 cancel code in PayErrorCallback.
            helper.subCallback?.payFailed(
                product.createRealPayProductEntity(payChannel),
                -1,
                msg
            )
        }
    }
}
