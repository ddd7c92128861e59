/*
 * Binds a discount purchase page. bindView stores the root view and callback, then either hands a
 * BindDataCallback to fetchProduct when skus is empty or calls bindData at once. bindData fills
 * the price views from product, converting integer cent amounts to decimal strings with
 * BigDecimal, and wires the pay button. A pay click comes back through DispatchClickListener type
 * 0 into payClick. For a subscription with its renewal box unchecked, payClick shows the renewal
 * notice instead of paying directly.
 */
package com.base.subscribe.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.Keep

import com.base.sub.LogUtil

import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.PayChanelConfig
import com.norronia.report.sdk.XHReportSdk

import java.math.BigDecimal
import java.math.RoundingMode

@Keep
class SubDiscountHelper(activity: Activity) : SubBaseHelper(activity) {

    companion object {
        /**
         * Static entry point so DispatchClickListener can reach the private payClick.
         */
        @JvmStatic
        fun onPayClick(view: View?, helper: SubDiscountHelper, v: View?) {
            helper.payClick(view, helper,v)
        }
    }

    override fun payChanelConfig(): PayChanelConfig {
        return PayChanelConfig(
            mutableListOf(0, 1)
        )
    }

    private fun payClick(view: View?, helper: SubDiscountHelper, v: View?) {
        // A CheckBox supplies isChecked and any other view its selected state. A null view counts
        // as checked, so a layout without the box pays straight away.
        val checked = if(view is CheckBox) {
            view.isChecked
        } else {
            view?.isSelected?:true
        }
        // Falls back to channel 1 when there is no callback or it returns null.
        val payChannel = helper.subCallback?.getPayChannel(helper.product)?: 1
        val product = helper.product
        if (product != null && product.isSubProduct()){ // 订阅商品
            // 订阅商品
            if (checked) { // 已选中
                helper.clickPay(helper.product, payChannel)
            } else {
                // Unchecked: the callback is told of the click first, then the renewal notice is
                // shown with the chosen channel.
                helper.subCallback?.clickPay(helper.product)
                helper.showRenewalNoticeDialog(helper.product, payChannel)
            }

        } else {
            // Non-subscription products skip the renewal check.
            helper.clickPay(helper.product, payChannel)
        }
    }

    override fun onBindPage(): String {
        return PaySdkManager.PAGE_DISCOUNT
    }

    /**
     * Each lookup may return null, and the ?. calls let a layout leave out any of these views.
     */
    internal fun bindData(rootView: ViewGroup) {
        val originPriceTv = rootView.findViewById<TextView>(R.id.sub_origin_price)
        val priceTv = rootView.findViewById<TextView>(R.id.sub_price)
        val offPriceTv = rootView.findViewById<TextView>(R.id.sub_discount_price) // 折价
        val discountTv = rootView.findViewById<TextView>(R.id.sub_discount_percent)
        val renewalTv = rootView.findViewById<TextView>(R.id.sub_renewal_price)
        val describePeriodTv = rootView.findViewById<TextView>(R.id.sub_describe_period_price)
        val moneyHintTv = rootView.findViewById<TextView>(R.id.sub_renewal_notice)
        val checkBox = rootView.findViewById<View>(R.id.sub_renewal_check_box)
        val buttonTv = rootView.findViewById<View>(R.id.sub_bt_pay)

        // The button is wired before the product is looked up, so it gets a listener even when no
        // product is found.
        buttonTv?.setOnClickListener(DispatchClickListener(checkBox,this,0))
        findProduct()
        if (product != null) {
            // Local copy of the mutable property so its non-null value stays fixed for the block.
            val product = product!!

            LogUtil.d("XhReport", "event = pay_show")
            XHReportSdk.reportEvent("pay_show")
            // Cents to yuan, truncated to two places: 1999 becomes 19.99.
            val originPrice = BigDecimal(product.sku.price).divide(
                BigDecimal(100),
                2,
                RoundingMode.DOWN
            )
            // The saving is taken in cents before conversion: 1999 - 999 = 1000, shown as 10.00.
            val off = product.sku.price - product.sku.showPrice
            val offPrice = BigDecimal(off).divide(
                BigDecimal(100),
                2,
                RoundingMode.DOWN
            )
            val hasMod = product.sku.showPrice % 100
            // Whole amounts show no decimals: 900 gives "9", while 999 gives "9.99".
            val scale = if(hasMod>0) 2 else 0
            val price = BigDecimal(product.sku.showPrice).divide(
                BigDecimal(100),
                scale,
                RoundingMode.DOWN
            )
            val renewalPrice = BigDecimal(product.sku.subscribePrice).divide(
                BigDecimal(100),
                2,
                RoundingMode.DOWN
            )
            // The ratio is rounded to two places before scaling. 9.99 / 19.99 = 0.4997 rounds to
            // 0.50, which becomes 50.00 and then 50.
            val discount = price.divide(
                originPrice,
                2,
                RoundingMode.HALF_UP
            ).multiply(BigDecimal(100)).setScale(0,RoundingMode.HALF_UP)
            // A dayCount of -1 or 0 leaves the period text empty.
            val renewalPeriod = if (product.sku.dayCount == -1 || product.sku.dayCount == 0) "" else product.renewalPeriod
            originPriceTv?.text = originPrice.toPlainString()
            priceTv?.text = price.toPlainString()
            offPriceTv?.text = offPrice.toPlainString()
            discountTv?.text = discount.toPlainString()
            // The description row is shown only when the text is not blank.
            if (product.disDesPrice.isNotBlank()) { // 设置有效价格描述
                describePeriodTv?.visibility = View.VISIBLE
                describePeriodTv?.text = product.disDesPrice
            } else {
                describePeriodTv?.visibility = View.GONE
            }

            // Renewal texts are set only for subscription products; otherwise they keep the
            // layout's content.
            if (product.isSubProduct()) {
                renewalTv?.text = renewalPrice.toPlainString()
                moneyHintTv?.text = activity.getString(R.string.string_renewal_hint, renewalPrice.toPlainString(), renewalPeriod)
            }
        }

        // Called even when no product was found, with null.
        subCallback?.onViewBond(product)
    }

    fun bindView(rootView: ViewGroup, subCallback: SubDiscountCallback) {
        this.rootView = rootView
        this.subCallback = subCallback
        // An empty skus list means products have not been loaded yet.
        if (skus.isEmpty()) {
            fetchProduct(BindDataCallback(this, rootView))
        } else {
            bindData(rootView)
        }
    }
}
