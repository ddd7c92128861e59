package com.base.subscribe.bean

import com.base.subscribe.manager.ProductDownTimeManager
import com.google.gson.JsonParser
import com.tools.pay.entity.Sku

/**
 * One product of a pay page: the same goods sold on several channels (one sku per channel, as the
 * pay backend lists them). sku is the one of the preferred channel; createRealPayProductEntity
 * gives the product as bought on one channel.
 */
class ProductEntity(val sku: Sku, val channelSkus: Map<Int, Sku> = mapOf(sku.payChannel to sku)) {

    /** The sku's own extension field (JSON), e.g. {"interval": seconds of its countdown, "retainBtn": the retain dialog's button text}. */
    class External(val interval: Int, val retainBtn: String?)

    val external: External? by lazy {
        runCatching {
            val json = JsonParser.parseString(sku.external ?: "").asJsonObject
            External(json.get("interval")?.asInt ?: 0, json.get("retainBtn")?.asString)
        }.getOrNull()
    }

    /** The text of the sku's valid-price description (its extension field's "disDesPrice"), or "". */
    val disDesPrice: String by lazy {
        runCatching { JsonParser.parseString(sku.external ?: "").asJsonObject.get("disDesPrice")?.asString }
            .getOrNull() ?: ""
    }

    /** skuType 2 is an automatic renewal (subscription), 1 a one-off purchase. */
    fun isSubProduct(): Boolean = sku.skuType == 2

    /** customBusinessType 3 marks goods that are used up (not a membership). */
    fun isConsumeProduct(): Boolean = sku.customBusinessType == 3

    fun supportPayChannel(): Set<Int>? = channelSkus.keys.takeIf { it.isNotEmpty() }

    fun isDefaultSelectedWxPay(): Boolean = sku.payChannel == 0

    fun isDefaultSelectedZhiFuBaoPay(): Boolean = sku.payChannel == 1

    fun isDefaultSelectedHuaWeiPay(): Boolean = sku.payChannel == 5

    /** The renewal period as a word: the sku's days in weeks, months, quarters or years. */
    fun getRenewalPeriod(): String = when (val days = sku.dayCount) {
        in 0..7 -> "周"
        in 8..31 -> "月"
        in 32..93 -> "季"
        in 94..366 -> "年"
        else -> "${days}天"
    }

    @get:JvmName("renewalPeriodText")
    val renewalPeriod: String get() = getRenewalPeriod()

    /** True when this product shows no countdown (none set, or its time on page ran out). */
    fun isDownTimeFinished(page: String): Boolean {
        val interval = external?.interval ?: 0
        if (interval <= 0) return true
        return ProductDownTimeManager.getAllRemainderTime(ProductDownTimeManager.tagOf(sku, page), interval) <= 0
    }

    /** The product as bought on payChannel (its sku for that channel). */
    fun createRealPayProductEntity(payChannel: Int): ProductEntity =
        ProductEntity(channelSkus[payChannel] ?: sku, channelSkus)

    companion object {
        /**
         * Joins the skus of a page into products: skus of one goods (same name and type) on
         * different channels make one product; the preferred channel comes first in channels.
         */
        fun fromSkus(skus: List<Sku>, channels: List<Int>): List<ProductEntity> {
            val offered = skus.filter { channels.isEmpty() || it.payChannel in channels }
            return offered.groupBy { it.name to it.skuType }.values.map { group ->
                val ordered = group.sortedBy { channels.indexOf(it.payChannel) }
                ProductEntity(ordered.first(), ordered.associateBy { it.payChannel })
            }
        }
    }
}
