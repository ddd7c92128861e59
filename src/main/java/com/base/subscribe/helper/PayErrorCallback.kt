/*
 * Handles a failed payment by showing a toast, then passes the product entity built for this
 * channel, the code and the message to the helper's callback, if one is set.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.widget.Toast

import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku

import kotlin.jvm.functions.Function3

class PayErrorCallback(
    private val channel: Int,
    private val activity: Activity,
    private val product: ProductEntity,
    private val helper: SubBaseHelper
) : Function3<Sku, Int, String, Unit> {
    override fun invoke(sku: Sku, code: Int, msg: String) {
        // Code -2 gets the cancel text; every other code gets the generic error text.
        val hint =
            if (code == -2) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error
        Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show()
        helper.subCallback?.payFailed(product.createRealPayProductEntity(channel), code, msg)
    }
}
