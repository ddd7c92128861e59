/*
 * Shows a retention offer dialog for one product. It filters the preloaded SKUs to the supported
 * channels before the base dialog sets up, then fills in the coupon title, price text and payment
 * method once the product is bound. Payment starts in onLogin, which may require a login first and
 * then hands off to continuePayAfterLogin. For channel 26, the SKU is saved as pending JSON when
 * the pay page launches and cleared on success. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.dialog.SubBaseDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.databinding.DialogRedPacketRetainBinding
import com.ixrozo.pay.dialog.SubProtocolPlan1Dialog
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.login.SimpleLoginCallback
import com.ixrozo.pay.manager.AppPayConfigManager
import com.ixrozo.pay.manager.AppPayPlanManager
import com.ixrozo.pay.manager.RetainDialogState
import com.ixrozo.pay.report.PayReporter
import com.ixrozo.pay.utils.GsonUtil
import com.ixrozo.pay.utils.PaySdkUtil
import com.ixrozo.pay.utils.launchSafe
import com.talmevan.kitcommon.utils.AppScope
import com.talmevan.kitcommon.utils.showToast
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class RedPacketRetainDialog : SubBaseDialog() {

    private var binding: DialogRedPacketRetainBinding? = null

    override fun bindProductPage(): String = AppPayPlanManager.getProductPage()

    /**
     * Channel 5 wins if it is the only supported channel or the product defaults to it; channel 0
     * follows the same rule next; then 18, then 26. Anything else falls back to 1, as does a
     * missing product or a null channel set. Example: supported {0, 5} with neither default flag
     * set gives 1.
     */
    override fun getPayChannel(): Int = getMProduct()?.let { product ->
        val supported = product.supportPayChannel() ?: emptySet()
        when {
            supported.contains(5) &&
                (supported.size == 1 || product.isDefaultSelectedHuaWeiPay()) -> 5
            supported.contains(0) &&
                (supported.size == 1 || product.isDefaultSelectedWxPay()) -> 0
            supported.contains(18) -> 18
            supported.contains(26) -> 26
            else -> 1
        }
    } ?: 1

    override fun isRemoveCountdownProduct(): Boolean = false

    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog = SubProtocolPlan1Dialog(getMProduct())

    override fun payChanelConfig(): PayChanelConfig = AppPayConfigManager.getChannelConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 只保留当前支持渠道的预加载商品
        val supportedPayChannels = AppPayConfigManager.getChannelConfig().payChannelList
        // A null page list stays null, and SKUs whose payChannel is not in the config are dropped.
        val preloadedList = SkuDataHolder.getLocalDataList(AppPayPlanManager.getProductPage())
            ?.let { allSkus ->
                ArrayList<Sku>().also { list ->
                    allSkus.forEach { sku ->
                        if (supportedPayChannels.contains(sku.payChannel)) list.add(sku)
                    }
                }
            }
        // Local SKUs are set only when something survives the filter, and before super runs so
        // they are in place for the base setup.
        if (!preloadedList.isNullOrEmpty()) {
            setLocalDataInfoSkus(preloadedList)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onProductInfoBound() {
        super.onProductInfoBound()
        // Sets the shared flag that tracks whether this dialog is showing.
        RetainDialogState.dialogVisible = true
        // For the price text, a showPrice of 1990 becomes 19.90 and is shown as 19.9. A showPrice
        // of 2000 is shown as 20, since toPlainString avoids 2E+1. Zero is mapped explicitly to a
        // scale-0 value so it is shown as 0.
        getMProduct()?.sku?.let { sku ->
            binding!!.redPacketCouponTitle.text = getString(
                R.string.pay_str_red_packet_coupon_title,
                PaySdkUtil.getMemberTypeName(sku.customBusinessType)
            )
        }
        // 价格除以 100 保留两位小数，去掉末尾多余的 0
        getMProduct()?.sku?.let { s ->
            binding!!.redPacketSaveDesc.text = getString(
                R.string.pay_str_red_packet_dialog_price_desc,
                BigDecimal.valueOf(s.showPrice.toLong()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
                    .let { value -> if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros() }
                    .toPlainString(),
                PaySdkUtil.getMemberTypeName(s.customBusinessType)
            )
        }
        binding!!.subBtPay.setText(R.string.pay_str_red_packet_dialog_buy_now)
        // 0 显示微信，5 显示华为支付，其余渠道显示支付宝
        when (getPayChannel()) {
            0 -> {
                binding!!.redPacketPayWayIcon.setImageResource(R.drawable.ic_pay_way_wx)
                binding!!.redPacketPayWayText.setText(R.string.pay_str_limit_discount_wechat)
            }
            5 -> {
                binding!!.redPacketPayWayIcon.setImageResource(R.drawable.icon_hua_wei_pay)
                binding!!.redPacketPayWayText.setText(R.string.sub_huawei_pay)
            }
            else -> {
                // Channels 1, 18 and 26 all show the Alipay icon and text.
                binding!!.redPacketPayWayIcon.setImageResource(R.drawable.ic_pay_way_ali)
                binding!!.redPacketPayWayText.setText(R.string.pay_str_limit_discount_alipay)
            }
        }
    }

    /**
     * 强制登录支付时先拉起登录，登录成功后若用户已是会员则提示并关闭弹窗，否则继续支付。
     */
    override fun onLogin() {
        // Without forced login, payment continues at once. With it, login runs first and this
        // method returns early.
        if (SubInitManager.isForceLoginPay()) {
            val activity = requireActivity()
            LoginManager.login(
                activity,
                object : SimpleLoginCallback() {
                    override fun onLoginSuccess(type: String) {
                        // The SDK and login state are updated before user info is fetched, so the
                        // fetch sees the new session.
                        PaySdk.onLoginSuccess()
                        PayHelper.onLoginSuccess()
                        AppScope.launchSafe {
                            val currentMember = PayHelper.queryUser()
                            // If the fetch returns null, nothing follows: the dialog stays open
                            // and no payment starts.
                            if (currentMember != null) {
                                if (currentMember.isVip) {
                                    showToast(R.string.str_pay_already_vip)
                                    dismissAllowingStateLoss()
                                } else {
                                    continuePayAfterLogin()
                                }
                            }
                        }
                    }

                    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
                        // A failed login is only reported and the dialog stays open.
                        PayReporter.reportLoginFail(type, "sub_page", "${code}_$reason")
                    }
                },
                false,
                false,
            )
            return
        }
        continuePayAfterLogin()
    }

    override fun onPaySuccess(product: ProductEntity) {
        // Clears the SKU that onStartLaunchPayPage saved for channel 26.
        if (product.sku.payChannel == 26) {
            PayLocalConfig.setPendingPaySku(null)
        }
        // In forced-login mode, the base class handles success and the dialog closes without
        // refreshing user info.
        if (SubInitManager.isForceLoginPay()) {
            super.onPaySuccess(product)
            dismissAllowingStateLoss()
            return
        }
        AppScope.launchSafe {
            // 刷新用户信息，失败不影响弹窗关闭
            runCatching { PayHelper.queryUser() }
            // A user who is not logged in but is now VIP triggers the guest handler. It is skipped
            // if the fragment has no activity.
            activity?.let {
                if (!UserManager.isLogin() && UserManager.isVip()) {
                    PayHelper.guestVipCallback?.invoke(it)
                }
            }
            // The dialog closes whether or not the refresh succeeded.
            dismissAllowingStateLoss()
        }
    }

    override fun onStartLaunchPayPage(product: ProductEntity, payType: Int) {
        super.onStartLaunchPayPage(product, payType)
        // 渠道 26 下单前暂存商品，支付成功后清除
        if (payType == 26 || product.sku.payChannel == 26) {
            PayLocalConfig.setPendingPaySku(GsonUtil.toJson(product.sku))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. The binding!! calls elsewhere assume they run only while the view
        // exists.
        binding = null
        RetainDialogState.dialogVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRedPacketRetainBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Outside touches do not close the dialog, but the back key does, since it stays
        // cancelable.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = true
        dialog?.setCancelable(true)
        return binding!!.root
    }
}
