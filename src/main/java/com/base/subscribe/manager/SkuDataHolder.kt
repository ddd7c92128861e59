package com.base.subscribe.manager

import com.base.subscribe.bean.ProductEntity
import com.tools.pay.entity.Sku
import java.util.concurrent.ConcurrentHashMap

/** The skus last loaded for each pay page, kept in memory so a page opens with them at once. */
object SkuDataHolder {

    private val skus = ConcurrentHashMap<String, List<Sku>>()

    fun saveLocalDataList(page: String, list: List<Sku>) {
        if (list.isEmpty()) skus.remove(page) else skus[page] = list
    }

    fun getLocalDataList(page: String): List<Sku> = skus[page].orEmpty()

    fun isLocalMultiHadData(page: String): Boolean = !skus[page].isNullOrEmpty()

    /** The page's products, each on the channels the page offers (Alipay first, then WeChat). */
    fun getCurrentPageProductList(page: String, channels: List<Int> = listOf(1, 0)): List<ProductEntity> =
        ProductEntity.fromSkus(getLocalDataList(page), channels)

    fun clear(page: String) {
        skus.remove(page)
    }

    fun clearAll() {
        skus.clear()
    }
}
