package com.ixrivia.pay.ui

import app.model.Sku

/**
 * SKU 选中回调处理。
 *
 * <p>作为 {@link com.ixrivia.pay.ui.ProductListAdapter#onSelected} 的回调在 {@code updateProductSkus} 中使用，
 * 当用户在产品列表中选择不同的商品时被调用，将被选中的 {@link Sku} 交给
 * {@link SubscriptionActivity#setSelectedSkuData(Sku)}。</p>
 *
 * @see SubscriptionActivity#setSelectedSkuData(Sku)
 */
private class SkuSelectionHandler(private val activity: SubscriptionActivity) :
    Function1<Sku, Unit> {

    /**
     * 当产品列表中某个 SKU 被选中时，更新当前选中的商品。
     *
     * @param sku 用户在产品列表中选中的 SKU 实例
     */
    override fun invoke(sku: Sku) {
        // Called only for a newly chosen item, because ProductClickListener skips clicks on the
        // already selected position.
        activity.setSelectedSkuData(sku)
    }
}
