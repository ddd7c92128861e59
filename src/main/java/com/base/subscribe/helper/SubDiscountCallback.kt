package com.base.subscribe.helper

import com.base.subscribe.bean.ProductEntity

/** What the host page of a SubDiscountHelper block hears from it. */
interface SubDiscountCallback {
    /** The channel to pay on (null: Alipay). */
    fun getPayChannel(product: ProductEntity?): Int?
    /** Pay was tapped without the renewal agreement ticked. */
    fun clickPay(product: ProductEntity?)
    fun onViewBond(product: ProductEntity?)
    fun paySuccess(product: ProductEntity)
    fun payFailed(product: ProductEntity, code: Int, msg: String)
}
