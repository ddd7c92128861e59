package com.base.subscribe.base.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import kotlinx.coroutines.launch

/**
 * A dialog a pay page may show when the user leaves it unpaid (createExitRetainDialog). It offers
 * one product of page onBindProductPage() (its default one): from getPresetProducts(), else from
 * the pay backend, on the channels of payChanelConfig(). Its layout may hold sub_price and
 * sub_describe (show and original price) and sub_bt_pay: the first tap shows the renewal-protocol
 * dialog, then the product is paid through PaySdk.pay on getPayChannel(); a guest signs in first
 * (onLogin). The payment ends in onPaySuccess or onPayFailed.
 */
abstract class SubBaseRetainDialog : DialogFragment() {

    var mProductPrice: TextView? = null
        private set
    var mProductOriginPrice: TextView? = null
        private set

    private var exitProduct: ProductEntity? = null

    /** The user agreed to the renewal protocol in this dialog. */
    private var protocolAgreed = false

    abstract fun onBindProductPage(): String
    abstract fun getPayChannel(): Int
    abstract fun payChanelConfig(): PayChanelConfig
    abstract fun createRenewalProtocolDialog(): SubBaseProtocolDialog
    abstract fun isRemoveCountdownProduct(): Boolean
    abstract fun onLogin()

    /** Skus offered without asking the pay backend (none: the backend's are loaded). */
    open fun getPresetProducts(): List<Sku> = emptyList()

    /** The product offered, null until it is loaded. */
    fun getExitProduct(): ProductEntity? = exitProduct

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProductPrice = view.findViewById(R.id.sub_price)
        mProductOriginPrice = view.findViewById(R.id.sub_describe)
        view.findViewById<View>(R.id.sub_bt_pay)?.setOnClickListener { onPayClick() }
        val page = onBindProductPage()
        val channels = payChanelConfig().payChannelList
        viewLifecycleOwner.lifecycleScope.launch {
            val skus = getPresetProducts().ifEmpty {
                runCatching { PaySdkManager.perLoadProduct(page, channels) }.getOrNull().orEmpty()
            }
            var products = ProductEntity.fromSkus(skus, channels)
            if (isRemoveCountdownProduct()) products = products.filter { it.isDownTimeFinished(page) }
            exitProduct = products.firstOrNull { it.sku.isDefaultSelected } ?: products.firstOrNull()
            onProductInfoBound()
        }
    }

    /** The product is loaded (null: none): its prices fill sub_price and sub_describe. */
    open fun onProductInfoBound() {
        PaySdkManager.getShowPrice(exitProduct?.sku) { mProductPrice?.text = it }
        PaySdkManager.getOriginalPrice(exitProduct?.sku) { mProductOriginPrice?.text = it }
    }

    private fun onPayClick() {
        if (exitProduct == null) return
        if (protocolAgreed) {
            startPay()
            return
        }
        if (parentFragmentManager.isStateSaved) return
        createRenewalProtocolDialog().apply {
            onConfirm = {
                protocolAgreed = true
                startPay()
            }
        }.show(parentFragmentManager, "SubBaseProtocolDialog")
    }

    /** Pays the product on the chosen channel (again after a sign-in: continuePayAfterLogin). */
    fun startPay() {
        val activity = activity ?: return
        val channel = getPayChannel()
        val product = exitProduct?.createRealPayProductEntity(channel) ?: return
        onStartLaunchPayPage(product, channel)
        lifecycleScope.launch {
            val (code, msg) = PaySdk.pay(activity, product.sku, channel)
            when (code) {
                0 -> onPaySuccess(product)
                PaySdk.PAY_NEED_LOGIN -> onLogin()
                else -> onPayFailed(code, msg)
            }
        }
    }

    fun continuePayAfterLogin() {
        startPay()
    }

    /** The payment of product on payChannel starts. */
    open fun onStartLaunchPayPage(product: ProductEntity, payChannel: Int) {}

    open fun onPaySuccess(product: ProductEntity) {
        context?.let { Toast.makeText(it, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show() }
        dismissAllowingStateLoss()
    }

    open fun onPayFailed(code: Int, msg: String) {
        val context = context ?: return
        val hint = if (code == PaySdk.PAY_CANCEL) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
    }
}
