package com.base.sub

import com.tools.pay.entity.Sku

/** Hands on the tag of sku: its original price, prefixed with its name. */
class SkuTagCallback(private val sku: Sku?, private val callback: ((String) -> Unit)?) : (String) -> Unit {
    override fun invoke(originalPrice: String) {
        callback?.invoke("${sku?.name ?: ""}$originalPrice")
    }
}
