package com.base.subscribe.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A pay block laid into a page of the host (not a page of its own): the products of onBindPage()
 * on the channels of payChanelConfig(), one chosen product (product) and its payment through
 * PaySdk.pay, which reports paid only when the pay backend says so.
 */
abstract class SubBaseHelper(val activity: Activity) {

    var subCallback: SubDiscountCallback? = null
    var product: ProductEntity? = null
    var rootView: ViewGroup? = null
    var skus: List<ProductEntity> = emptyList()
        private set

    abstract fun payChanelConfig(): PayChanelConfig
    abstract fun onBindPage(): String

    private fun scope(): CoroutineScope =
        (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    /** Loads the page's products from the pay backend, then runs onLoaded (also when none came). */
    fun fetchProduct(onLoaded: () -> Unit) {
        val page = onBindPage()
        val channels = payChanelConfig().payChannelList
        scope().launch(Dispatchers.Main) {
            runCatching { PaySdkManager.perLoadProduct(page, channels) }
            skus = SkuDataHolder.getCurrentPageProductList(page, channels)
            onLoaded()
        }
    }

    /** The block shows the first product of the page. */
    fun findProduct() {
        if (skus.isEmpty()) skus = SkuDataHolder.getCurrentPageProductList(onBindPage(), payChanelConfig().payChannelList)
        product = skus.firstOrNull()
    }

    fun clickPay(product: ProductEntity?, payChannel: Int) {
        product ?: return
        val real = product.createRealPayProductEntity(payChannel)
        scope().launch(Dispatchers.Main) {
            val (code, msg) = PaySdk.pay(activity, real.sku, payChannel)
            if (code == 0) {
                Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
                subCallback?.paySuccess(real)
            } else {
                PayErrorCallback(payChannel, activity, product, this@SubBaseHelper).invoke(real.sku, code, msg)
            }
        }
    }

    /** The renewal notice of a subscription; agreeing pays. */
    fun showRenewalNoticeDialog(product: ProductEntity?, payChannel: Int) {
        product ?: return
        SubRenewalNoticeDialog(activity, product).apply {
            onConfirm = { clickPay(product, payChannel) }
        }.show()
    }
}
