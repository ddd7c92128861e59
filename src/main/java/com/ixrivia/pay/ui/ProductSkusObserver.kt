/*
 * Turns a product-list result into the purchase screen's state. It keeps only skus whose payType
 * matches the current channel and rewrites Huawei and Honor price fields through their pricing
 * utils. It then fills the activity's product grid, selects the first sku, enables the pay button
 * and restarts the button's looping pulse animation. It writes userVipFlag, animatorSet and the
 * shared adapter on the activity, and a failed result only shows a toast.
 */
package com.ixrivia.pay.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import device.DeviceChecker
import app.util.Logger
import app.model.Sku
import pricing.HonorSkuUtils
import pricing.HuaweiSkuUtils
import app.pay.config.ResultState

class ProductSkusObserver(private val activity: SubscriptionActivity) : Observer<ResultState> {
    override fun onChanged(result: ResultState) {
        if (result.isSuccess()) {
            @Suppress("UNCHECKED_CAST")
            val skus = result.body as List<Sku>?
            val productSkus = ArrayList<Sku>()
            // A null body skips all sku handling, leaving productSkus empty and userVipFlag false.
            if (skus != null) {
                // 只保留当前渠道的商品：华为为 5，荣耀为 7，其他为 1
                val channelSkus = skus.filter { sku ->
                    if (PayHelper.isHuaweiChannel()) {
                        sku.payType == 5
                    } else if (DeviceChecker.isHonorDevice()) {
                        sku.payType == 7
                    } else {
                        sku.payType == 1
                    }
                }
                for (sku in channelSkus) {
                    val isHwSku = 5 == sku.payType
                    if (isHwSku) {
                        // price is set before showPrice is overwritten below, so a "def" source
                        // copies the server's original showPrice.
                        sku.price = if (sku.priceSource == "def") sku.showPrice else HuaweiSkuUtils.price(sku)
                        val isSubSku = PayHelper.isSubscriptionSku(sku)
                        // Non-subscription skus get subscribePrice 0.
                        sku.subscribePrice = if (isSubSku) HuaweiSkuUtils.subscribePrice(sku) else 0L
                        // The regular price is shown only when neither the sku flag nor the Huawei
                        // data marks a trial; otherwise the trial price is shown.
                        sku.showPrice = if (!sku.isTrial && !HuaweiSkuUtils.hasTrial(sku)) {
                            HuaweiSkuUtils.price(sku)
                        } else {
                            HuaweiSkuUtils.trialPrice(sku)
                        }
                    }
                    // The filter leaves a single payType per list, so at most one of the two
                    // pricing branches runs for any sku.
                    val isHonorSku = 7 == sku.payType
                    Logger.d("trySetHonorSkuInfo() \u8363\u8000\uff0cisHonorSku => $isHonorSku")
                    if (isHonorSku) {
                        Logger.d("\u8363\u8000\uff0c\u65e7\u7684 sku => $sku")
                        sku.price = if (sku.priceSource == "def") sku.showPrice else HonorSkuUtils.price(sku)
                        Logger.d("\u8363\u8000\uff0cprice = ${sku.price}")
                        val isSubSku = PayHelper.isSubscriptionSku(sku)
                        Logger.d("\u8363\u8000\uff0c\u662f\u5426\u4e3a\u8ba2\u9605\u5546\u54c1\uff0cisSubSku => $isSubSku")
                        sku.subscribePrice = if (isSubSku) HonorSkuUtils.subscribePrice(sku) else 0L
                        Logger.d("\u8363\u8000\uff0csubscribePrice = ${sku.subscribePrice}")
                        // Either arm yields HonorSkuUtils.price(sku); the condition only decides
                        // whether the else-branch log line is written.
                        sku.showPrice = if (!sku.isTrial && HonorSkuUtils.price(sku) == 0L) {
                            HonorSkuUtils.price(sku)
                        } else {
                            Logger.d("\u8363\u8000\uff0c\u5f53\u524d\u5546\u54c1\u4e3a\u8bd5\u7528\u5546\u54c1 , \u4ef7\u683c => " + HonorSkuUtils.price(sku))
                            HonorSkuUtils.price(sku)
                        }
                        Logger.d("\u8363\u8000\uff0cshowPrice = ${sku.showPrice}")
                        Logger.d("\u8363\u8000\uff0c\u8bbe\u7f6e\u8fc7\u7684 sku => $sku")
                    }
                    productSkus.add(sku)
                }
            }
            // The flag means at least one channel sku survived, e.g. three skus with none matching
            // the channel give false.
            activity.userVipFlag = productSkus.isNotEmpty()
            activity.updateVipNotShowVisibility()
            if (activity.userVipFlag) {
                // The span count equals the number of skus, so every product sits on one row, e.g.
                // three skus give three columns; this branch only runs with a non-empty list.
                activity.binding.rvProduct.layoutManager = GridLayoutManager(activity, productSkus.size)
                val productAdapter = activity.productAdapter.value
                productAdapter.onSkuSelectedListener = ProductSkuSelectListener(activity)
                productAdapter.data.run {
                    // Clearing before adding replaces the list instead of appending to results
                    // from earlier callbacks.
                    clear()
                    addAll(productSkus)
                }
                productAdapter.notifyDataSetChanged()
                activity.binding.rvProduct.run {
                    // Removing first keeps repeated results from stacking the same decoration
                    // several times.
                    removeItemDecoration(activity.dividerDecoration.value)
                    addItemDecoration(activity.dividerDecoration.value)
                }
                activity.binding.rvProduct.itemAnimator = null
                activity.binding.rvProduct.adapter = productAdapter
                // first() cannot fail here because this branch requires a non-empty list.
                activity.setSelectedSku(productSkus.first())
                activity.binding.payBtn.isEnabled = true
                // The set is built once and reused on later results.
                if (activity.animatorSet == null) {
                    val payBtn = activity.binding.payBtn
                    payBtn?.let {
                        activity.animatorSet = AnimatorSet()
                        // Each axis pulses through these keyframes over 1500 ms, reversing on each
                        // infinite repeat.
                        val scaleXAnimator = ObjectAnimator.ofFloat(payBtn, "scaleX", 1f, 1.05f, 1f, 1.04f)
                        val scaleYAnimator = ObjectAnimator.ofFloat(payBtn, "scaleY", 1f, 1.05f, 1f, 1.03f)
                        activity.animatorSet!!.duration = 1500L
                        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
                        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
                        scaleXAnimator.repeatMode = ValueAnimator.REVERSE
                        scaleYAnimator.repeatMode = ValueAnimator.REVERSE
                        //play 方法把所有需要同时执行的放进一个集合里，
                        activity.animatorSet!!.playTogether(scaleXAnimator, scaleYAnimator)
                        activity.animatorSet!!.start()
                    }
                }
                // On first creation the set was just started, so it is cancelled and restarted; on
                // later results this restarts the pulse from the beginning.
                if (activity.animatorSet!!.isRunning) {
                    activity.animatorSet!!.cancel()
                }
                activity.animatorSet!!.start()
            }
        } else {
            // Any non-success result leaves the current list, selection and button untouched.
            Toast.makeText(activity, R.string.l_p_f, Toast.LENGTH_SHORT).show()
        }
    }
}
