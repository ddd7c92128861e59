/*
 * Shows a retention paywall dialog that fills in a summary text with a colored highlight, today's
 * date and an auto-scrolling comment carousel, then lets the user pick a payment channel and hands
 * the purchase to SubBaseDialog. The channel picker centres on selectedChannel. onProductInfoBound
 * reads the product's supported channel codes, shows or hides the three channel rows, lays them
 * out centred or chained, and picks a default through selectChannel. getPayChannel later turns
 * that choice into the code actually used. The login, pay-success and launch hooks add
 * forced-login handling, a user refresh before closing, and a pending-SKU record for channel 26
 * that is stored on launch and cleared on success.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.dialog.SubBaseDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.databinding.DialogSubRetainBinding
import com.ixrozo.pay.dialog.SubProtocolPlan1Dialog
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.login.SimpleLoginCallback
import com.ixrozo.pay.manager.AppPayConfigManager
import com.ixrozo.pay.manager.AppPayPlanManager
import com.ixrozo.pay.manager.ExitPulseReportLocalDataManager
import com.ixrozo.pay.report.PayReporter
import com.ixrozo.pay.ui.adapter.ExitPulseReportCommentAdapter
import com.ixrozo.pay.utils.GsonUtil
import com.ixrozo.pay.utils.launchSafe
import com.lib.banner.BannerDriver
import com.talmevan.kitcommon.utils.AppScope
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.singleClick
import com.tools.pay.PaySdk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubRetainDialog : SubBaseDialog() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; every method reaches
     * views through binding!!, so each one must run while the view exists.
     */
    private var binding: DialogSubRetainBinding? = null

    /**
     * Starts as 5 when AppPayConfigManager.isHuaweiPayActive() is true, otherwise 1;
     * onProductInfoBound normally replaces it, and getPayChannel reads it at payment time.
     */
    private var selectedChannel: Int =
        if (AppPayConfigManager.isHuaweiPayActive()) 5 else 1
    
    /**
     * Supplies the base dialog with the product page key taken from AppPayPlanManager.
     */
    override fun bindProductPage(): String {
        return AppPayPlanManager.getProductPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSubRetainBinding.inflate(inflater, container, false)
        // The transparent window background lets the inflated layout draw its own background
        // without the default dialog window color behind it.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 点击外部不可取消
        dialog?.setCanceledOnTouchOutside(false)
        return binding!!.root
    }

    /**
     * Stores the chosen code and marks exactly one check icon: 0 marks wechatCheckImg, 1 marks
     * alipayCheckImg and 5 marks huaweiCheckImg. Any other code clears all three icons but still
     * becomes selectedChannel.
     */
    fun selectChannel(channel: Int) {
        this.selectedChannel = channel
        this.binding!!.wechatCheckImg.isSelected = channel == 0
        this.binding!!.alipayCheckImg.isSelected = channel == 1
        this.binding!!.huaweiCheckImg.isSelected = channel == 5
    }

    /**
     * 续费协议dialog
     */
    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
        return SubProtocolPlan1Dialog(mProduct)
    }

    /**
     * Maps the UI choice to the code used for payment. 0 and 5 pass through unchanged; anything
     * else counts as the alipay row and is refined from the product's supported set, preferring
     * 18, then 26, then 1. Example: supported {1, 26} gives 26, {1, 18, 26} gives 18, and a null
     * product gives an empty set and so 1.
     */
    override fun getPayChannel(): Int {
        return when (selectedChannel) {
            0 -> {
                0
            }

            5 -> {
                5
            }

            else -> {
                val payChannels = mProduct?.supportPayChannel() ?: emptySet()
                if (payChannels.contains(18)) {
                    18
                } else if (payChannels.contains(26)) {
                    26
                } else {
                    1
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        run {
            // 要高亮显示的部分
            val fullText =
                getString(R.string.pay_str_pulse_exit_report_dialog_summary_text)
            val goodPart =
                getString(R.string.pay_str_pulse_exit_report_dialog_summary_highlight_part)

            // indexOf finds only the first occurrence, so if the highlight phrase appears twice,
            // only its first copy is colored.
            val startIndex = fullText.indexOf(goodPart)

            // 如果没找到高亮部分，直接显示原文本
            if (startIndex == -1) {
                binding!!.healthSummaryText.text = fullText
            } else {
                val spannableString = SpannableString(fullText)

                val color = ContextCompat.getColor(
                    requireContext(),
                    R.color.pay_color_0660FC
                )
                val colorSpan = ForegroundColorSpan(color)
                // Example: a phrase of length 4 found at index 10 colors the range [10, 14);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
                spannableString.setSpan(
                    colorSpan,
                    startIndex,
                    startIndex + goodPart.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding!!.healthSummaryText.text = spannableString
            }
        }
        // The date is formatted once, when the view is created, in the device's default locale; it
        // is not refreshed while the dialog stays open.
        run {
            // 日期格式
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // 当前日期字符串
            val currentDate = dateFormat.format(Date())
            binding!!.healthDate.text = currentDate
        }
        run {
            // 设置上面的评价
            val comments = ExitPulseReportLocalDataManager.retainUserGoods
            // Comments come from ExitPulseReportLocalDataManager.retainUserGoods, one item per
            // page of the pager.
            val viewPager = binding!!.vpComments
            viewPager.adapter = ExitPulseReportCommentAdapter(comments)
            // 设置预加载
            viewPager.offscreenPageLimit = 1
            // 设置横向的滚动，里面的子view显示一部分
            val slideDistance = 40 // dp

            // 获取ViewPager2内部的RecyclerView
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            // ViewPager2 keeps its pages in an internal RecyclerView at child 0; because the cast
            // is safe, the peek effect is simply skipped if that child is something else. Example:
            // at density 2.75 the 40 dp become 110 px on each side.
            recyclerView?.apply {
                val scale = resources.displayMetrics.density
                val slideDistancePx = (slideDistance * scale).toInt() // 转换为像素
                // 设置左右内边距
                setPadding(slideDistancePx, 0, slideDistancePx, 0)
                // With clipToPadding off, neighbouring pages draw inside the padding, so part of
                // each adjacent comment stays visible.
                clipToPadding = false
            }

            // 滚动
            BannerDriver(binding!!.vpComments).apply {
                loopIntervalTime = 2500L  // 每 2.5 秒自动滚动一次
                bindLifecycleOwner(viewLifecycleOwner)  // 绑定到 Fragment 的生命周期
                attach()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super.onDestroyView stops the fragment from holding view
        // references while it outlives its view.
        binding = null
    }

    /**
     * When forced login is off, payment continues at once. Otherwise the user logs in first. On
     * success, PaySdk and PayHelper are notified and the user is refreshed. A user who is already
     * VIP gets a toast and the dialog closes instead of continuing to pay, while a null refresh
     * result does nothing.
     */
    override fun onLogin() {
        if (!SubInitManager.isForceLoginPay()) {
            continuePayAfterLogin()
            return
        }
        val activity = requireActivity()
        LoginManager.login(
            activity,
            object : SimpleLoginCallback() {
                override fun onLoginSuccess(type: String) {
                    PaySdk.onLoginSuccess()
                    PayHelper.onLoginSuccess()
                    AppScope.launchSafe {
                        PayHelper.queryUser()?.let {
                            if (it.isVip) {
                                showToast(R.string.str_pay_already_vip)
                                dismissAllowingStateLoss()
                            } else {
                                continuePayAfterLogin()
                            }
                        }
                    }
                }

                override fun onLoginFailed(
                    type: String,
                    code: String,
                    reason: String,
                    msg: String
                ) {
                    // Failures are reported under "sub_page" with code and reason joined by an
                    // underscore; for example, code 401 with reason H4002 gives "401_H4002", the
                    // same key that picks the toast text below.
                    PayReporter.reportLoginFail(type, "sub_page", "${code}_${reason}")

                    // One-key login failures get their own message and skip the code mapping.
                    if (type == "one_key_login") {
                        Toast.makeText(
                            this@SubRetainDialog.activity,
                            R.string.o_k_l_f_s_t_s_l,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Any combination not listed falls back to R.string.l_f.
                    val text = when ("${code}_${reason}") {
                        "401_H4002" -> R.string.v_c_e
                        "300_H3017" -> R.string.b_f
                        "-1_net_err" -> R.string.l_p_f
                        else -> R.string.l_f
                    }
                    Toast.makeText(
                        this@SubRetainDialog.activity,
                        text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, false,
            false
        )
    }

    override fun onPaySuccess(product: ProductEntity) {
        // Clears the pending SKU that onStartLaunchPayPage saved, but only when the paid SKU's
        // channel is 26.
        if (product.sku.payChannel == 26) {
            PayLocalConfig.setPendingPaySku(null)
        }

        // With forced login, the base class handles success. Otherwise the user is refreshed
        // first, and a failure there is swallowed by runCatching. A guest who is now VIP triggers
        // PayHelper.guestVipCallback.
        if (SubInitManager.isForceLoginPay()) {
            super.onPaySuccess(product)
            return
        }

        AppScope.launchSafe {
            runCatching {
                PayHelper.queryUser()
            }
            // activity is null once the fragment is detached; in that case the guest callback is
            // skipped but the dismiss below still runs.
            activity?.let {
                if (!UserManager.isLogin() && UserManager.isVip()) {
                    PayHelper.guestVipCallback?.invoke(it)
                }
            }
            // 支付成功后，关闭dialog
            dismissAllowingStateLoss()
        }
    }

    override fun onPayFailed(code: Int, msg: String) {
        super.onPayFailed(code, msg)
    }

    /**
     * With a null product or an empty channel set, the let block exits early, so visibility,
     * layout and default selection stay untouched. The click listeners below are still installed
     * in that case.
     */
    override fun onProductInfoBound() {
        super.onProductInfoBound()
        val product = mProduct
        product?.let {

            val payChannels = it.supportPayChannel()
            if (payChannels.isNullOrEmpty()) {
                return@let
            }
            // The alipay row stands for three codes: it shows if any of 1, 18 or 26 is supported.
            val aliAvailable =
                !(!payChannels.contains(1) && !payChannels.contains(18) && !payChannels.contains(
                    26
                ))
            val wechatAvailable = payChannels.contains(0)
            val huaweiAvailable = payChannels.contains(5)
            // Counts supported codes, not visible rows: {0} is single, while {1, 18} has size 2
            // and takes the multi-channel path.
            val onlyOneChannel = payChannels.size == 1

            // 可见性控制
            binding!!.alipayContainer.isVisible = aliAvailable
            binding!!.wechatContainer.isVisible = wechatAvailable
            binding!!.huaweiContainer.isVisible = huaweiAvailable

            // 选中图标：多选时显示，单一时隐藏
            binding!!.alipayCheckImg.isVisible = !onlyOneChannel && aliAvailable
            binding!!.wechatCheckImg.isVisible = !onlyOneChannel && wechatAvailable
            binding!!.huaweiCheckImg.isVisible = !onlyOneChannel && huaweiAvailable

            // For a single channel, payChannelGroup's margins and side padding drop to zero so
            // that centerHorizontally centres the row across the full width.
            if (onlyOneChannel) {
                binding!!.payChannelGroup.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = 0
                    rightMargin = 0
                }
                binding!!.payChannelGroup.setPadding(
                    0,
                    binding!!.payChannelGroup.paddingTop,
                    0,
                    binding!!.payChannelGroup.paddingBottom
                )

                if (aliAvailable) centerHorizontally(binding!!.alipayContainer)
                if (wechatAvailable) centerHorizontally(binding!!.wechatContainer)
                if (huaweiAvailable) centerHorizontally(binding!!.huaweiContainer)
            } else {
                // 多个渠道时横向链式排列
                val paddingPx = (32 * resources.displayMetrics.density).toInt()
                binding!!.payChannelGroup.setPadding(
                    paddingPx,
                    binding!!.payChannelGroup.paddingTop,
                    paddingPx,
                    binding!!.payChannelGroup.paddingBottom
                )

                // alipayContainer is the head of the alipay, wechat and huawei chain, so its
                // CHAIN_SPREAD_INSIDE style governs the whole chain. The UNSET values clear the
                // parent links that centerHorizontally may have set earlier.
                binding!!.alipayContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = binding!!.wechatContainer.id
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                    horizontalBias = 0.5f
                    marginStart = 0
                    marginEnd = 0
                }

                binding!!.wechatContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToEnd = binding!!.alipayContainer.id
                    endToStart = binding!!.huaweiContainer.id
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    horizontalBias = 0.5f
                    marginStart = 0
                    marginEnd = 0
                }

                binding!!.huaweiContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToEnd = binding!!.wechatContainer.id
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    horizontalBias = 0.5f
                    marginStart = 0
                    marginEnd = 0
                }
            }

            // 选中默认渠道
            if (onlyOneChannel) {
                when {
                    wechatAvailable -> selectChannel(0)
                    huaweiAvailable -> selectChannel(5)
                    aliAvailable -> selectChannel(1)
                }
            } else {
                when {
                    wechatAvailable && it.isDefaultSelectedWxPay() -> selectChannel(0)
                    huaweiAvailable && it.isDefaultSelectedHuaWeiPay() -> selectChannel(5)
                    aliAvailable -> selectChannel(1)
                    huaweiAvailable -> selectChannel(5)
                }
            }

        }

        // 渠道点击事件
        binding!!.alipayContainer.singleClick {
            // Tapping a row only changes the selection; payment reads it later through
            // getPayChannel.
            selectChannel(1)
        }
        binding!!.wechatContainer.singleClick {
            selectChannel(0)
        }
        binding!!.huaweiContainer.singleClick {
            selectChannel(5)
        }
    }

    override fun payChanelConfig(): PayChanelConfig {
        // Supplies the channel configuration held by AppPayConfigManager.
        return AppPayConfigManager.getChannelConfig()
    }

    override fun onStartLaunchPayPage(product: ProductEntity, payChannel: Int) {
        super.onStartLaunchPayPage(product, payChannel)
        // When either the launch argument or the SKU's own channel is 26, the SKU is saved as JSON
        // in PayLocalConfig after the base launch call; onPaySuccess clears it again. Other
        // channels leave the saved value as it is.
        if (payChannel == 26 || product.sku.payChannel == 26) {
            PayLocalConfig.setPendingPaySku(GsonUtil.toJson(product.sku))
        }
    }

    override fun isRemoveCountdownProduct(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Pins both sides to the parent and clears the sibling links set by the chain branch, so
         * with bias 0.5 and zero margins the row sits in the middle.
         */
        fun centerHorizontally(layout: ConstraintLayout) {
            layout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = ConstraintLayout.LayoutParams.UNSET
                horizontalBias = 0.5f
                marginStart = 0
                marginEnd = 0
            }
        }
    }

}
