/*
 * A retention dialog built on SubBaseRetainDialog, which handles product binding and the payment
 * flow. This subclass supplies the product list and page key, and picks a pay channel from the
 * exit product. After binding, it adds a ¥ prefix to the prices and fills in the button and
 * pay-way views. Around a payment it sets RetainDialogState's skip flag to true on launch and back
 * to false on success. For channel 26 it stores the product in PayLocalConfig on launch and clears
 * it on success. Login is forced before paying only when SubInitManager requires it.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.subscribe.SubInitManager
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.databinding.DialogLimitDiscountRetainBinding
import com.ixrozo.pay.dialog.PayAutoRenewalNoticeDialog
import com.ixrozo.pay.dialog.SubProtocolPlan1Dialog
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.login.SimpleLoginCallback
import com.ixrozo.pay.manager.AppPayConfigManager
import com.ixrozo.pay.manager.RetainDialogState
import com.ixrozo.pay.report.PayReporter
import com.ixrozo.pay.utils.GsonUtil
import com.ixrozo.pay.utils.launchSafe
import com.talmevan.kitcommon.utils.AppScope
import com.talmevan.kitcommon.utils.showToast
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku

class LimitDiscountRetainDialog : SubBaseRetainDialog() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: DialogLimitDiscountRetainBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * Adds the prefix only to non-blank text that has no ¥ yet, so a repeated call does not
         * double it: "19.9" becomes "¥19.9", while "¥19.9" and "" stay unchanged.
         */
        private fun prependYenSymbol(textView: TextView?) {
            val text = textView?.text?.toString().orEmpty()
            if (text.isNotBlank() && !text.contains("¥") && textView != null) {
                textView.text = "¥$text"
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLimitDiscountRetainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPresetProducts(): List<Sku> {
        // Uses the same page key that onBindProductPage returns, and gives an empty list when the
        // holder has none for that page.
        return SkuDataHolder.getLocalDataList("page3")
    }

    override fun onBindProductPage(): String {
        return "page3"
    }

    override fun getPayChannel(): Int {
        // With no exit product, the result falls back to channel 1.
        val product = getExitProduct() ?: return 1
        val supportedChannels = product.supportPayChannel().orEmpty()
        // Channel 0 is WeChat Pay
        return when {
            supportedChannels.contains(0) &&
                (supportedChannels.size == 1 || product.isDefaultSelectedWxPay()) -> 0
            supportedChannels.contains(18) -> 18
            supportedChannels.contains(26) -> 26
            else -> 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Together with the next two lines, a back press can close the dialog but a touch outside
        // it cannot.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = true
        dialog?.setCancelable(true)
        if (PayHelper.isFaceBenefit) {
            binding.limitDiscountBenefitFaceIcon.setImageResource(R.drawable.pay_limit_discount_benefit_face)
            binding.limitDiscountBenefitFaceText.setText(R.string.pay_str_limit_discount_benefit_face)
        } else {
            binding.limitDiscountBenefitFaceIcon.setImageResource(R.drawable.pay_limit_discount_benefit_distance)
            binding.limitDiscountBenefitFaceText.setText(R.string.pay_str_limit_discount_benefit_distance)
        }
    }

    override fun onProductInfoBound() {
        // Runs the base binding first so the price views already hold text before the prefix is
        // added.
        super.onProductInfoBound()
        val originPrice = mProductOriginPrice
        val price = mProductPrice
        prependYenSymbol(originPrice)
        prependYenSymbol(price)
        // Copied after prefixing, so the restore price also carries ¥.
        binding.limitDiscountRestorePrice.text = mProductOriginPrice?.text
        // A null or blank retainBtn falls back to the default buy-now string.
        val btnText = getExitProduct()?.external?.retainBtn.orEmpty()
        if (btnText.isBlank()) {
            binding.subBtPay.setText(R.string.pay_str_limit_discount_dialog_buy_now)
        } else {
            binding.subBtPay.text = btnText
        }
        // Recomputes the channel; every non-zero result shows the ali icon and text.
        if (getPayChannel() == PayAutoRenewalNoticeDialog.WX_TYPE) {
            binding.limitDiscountPayWayIcon.setImageResource(R.drawable.ic_pay_way_wx)
            binding.limitDiscountPayWayText.setText(R.string.pay_str_limit_discount_wechat)
        } else {
            binding.limitDiscountPayWayIcon.setImageResource(R.drawable.ic_pay_way_ali)
            binding.limitDiscountPayWayText.setText(R.string.pay_str_limit_discount_alipay)
        }
    }

    override fun onPaySuccess(product: ProductEntity) {
        // Clears the skip flag before the base success handling runs.
        RetainDialogState.setSkipNextPrompt(false)
        super.onPaySuccess(product)
        // Only a channel 26 SKU has its stored product cleared.
        if (product.sku.payChannel == 26) {
            PayLocalConfig.setPendingPaySku(null)
        }
        (activity as? SubMultiProductsActivity)?.checkPayState = true
        dismissAllowingStateLoss()
    }

    override fun onStartLaunchPayPage(product: ProductEntity, payChannel: Int) {
        super.onStartLaunchPayPage(product, payChannel)
        // Set after the base launch, so the next retention prompt is skipped while the pay page is
        // open.
        RetainDialogState.setSkipNextPrompt(true)
        // Channel 26 keeps the pending product locally until the payment succeeds
        if (payChannel == 26 || product.sku.payChannel == 26) {
            PayLocalConfig.setPendingPaySku(GsonUtil.toJson(product.sku))
        }
    }

    override fun onLogin() {
        // When login is not forced, payment continues at once without a login step.
        if (!SubInitManager.isForceLoginPay()) {
            continuePayAfterLogin()
            return
        }
        val activity = requireActivity()
        LoginManager.login(activity, object : SimpleLoginCallback() {
            override fun onLoginSuccess(type: String) {
                PaySdk.onLoginSuccess()
                PayHelper.onLoginSuccess()
                AppScope.launchSafe {
                    // If the user is null, nothing happens: there is no toast and payment does not
                    // continue.
                    val user = PayHelper.queryUser()
                    if (user != null) {
                        // A user who is already VIP gets a toast and the dialog closes instead of
                        // paying again.
                        if (user.isVip) {
                            showToast(R.string.str_pay_already_vip)
                            dismissAllowingStateLoss()
                        } else {
                            continuePayAfterLogin()
                        }
                    }
                }
            }

            override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
                // Failure is only reported, and the dialog stays open.
                PayReporter.reportLoginFail(type, "sub_page", "${code}_${reason}")
            }
        }, false, false)
    }

    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
        return SubProtocolPlan1Dialog(getExitProduct())
    }

    override fun isRemoveCountdownProduct(): Boolean {
        return false
    }

    override fun payChanelConfig(): PayChanelConfig {
        return AppPayConfigManager.getChannelConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the view binding
        _binding = null
    }
}
