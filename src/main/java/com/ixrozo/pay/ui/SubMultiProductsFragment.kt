/*
 * Drives a multi-product subscription page on top of SubBaseMultiFragment. It supplies the
 * page-specific parts (product adapter, dialogs, the "page1" page key, use of local data) and
 * reacts to the base class's callbacks. After products load or the selection changes,
 * updatePayChannelViews and updateProtocolText re-read getCurSelectedProduct(). They rebuild the
 * renewal hint, the visible and checked pay options and the clickable agreement text. The view
 * binding is the state every view update shares, and each update does nothing while it is null.
 * Login runs through LoginManager; afterwards the user record is refreshed, a VIP user closes the
 * activity and anyone else resumes payment through continuePayAfterLogin.
 */
package com.ixrozo.pay.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.SubSpannableUtil
import com.base.subscribe.widget.VerticalImageSpan
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.adapter.SubPageProductAdapter
import com.ixrozo.pay.adapter.SubpageBannerAdapter
import com.ixrozo.pay.databinding.FragmentSubMultiProductsLayoutBinding
import com.ixrozo.pay.dialog.PayAutoRenewalNoticeDialog
import com.ixrozo.pay.dialog.SubProtocolPlan1Dialog
import com.ixrozo.pay.dialog.SubSuccessDialog
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.login.SimpleLoginCallback
import com.ixrozo.pay.manager.SubPageLocalDataManager
import com.callaren.phonelogin.PhoneLoginHelper
import com.lib.banner.BannerDriver
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.showShortToast
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import com.tools.pay.utils.ToastUtils
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sp.BackDoorSp
import app.task2.LoadingDialogTask

class SubMultiProductsFragment : SubBaseMultiFragment() {

    companion object{
        const val defaultFlag = 0
        private const val TAG = "SubMultiProductsFragment"
        /**
         * Preference key under which onPayFailed stores an expiry time in epoch milliseconds.
         */
        private const val KEY_TEMPORARY_VIP_LABEL = "KEY_TEMPORARY_VIP_LABEL"
    }

    /**
     * Set in onCreateView. Every view access goes through ?., so calls made before the view exists
     * change nothing.
     */
    private var binding: FragmentSubMultiProductsLayoutBinding? = null

    /**
     * Gives the base class the channels in the order 1, 0. getPayChannel and updatePayChannelViews
     * use the same 0 and 1 codes.
     */
    override fun payChanelConfig(): PayChanelConfig {
        val payChannel = listOf(1, 0)
        LogHelper.i(TAG, "payChannel = $payChannel")
        return PayChanelConfig(payChannel)
    }

    /**
     * Returns 0 only when d is checked. Any other state, including d hidden or binding null,
     * yields 1. The auto-renewal notice dialog built in updateProtocolText also reads this value.
     */
    override fun getPayChannel(): Int {
        val isWxPay = binding?.d?.isChecked == true
        return if (isWxPay) 0 else 1
    }

    /**
     * Called after the base class loads products. It posts LoadingDialogTask with 1 to the parent,
     * then redraws the views for the now-selected product; both updates return early if nothing is
     * selected.
     */
    override fun onFetchDataSuccess() {
        refreshParentActivity()
        updatePayChannelViews()
        updateProtocolText()
    }

    override fun createSubAdapter(): SubBaseProductAdapter {
        return SubPageProductAdapter("page1")
    }

    override fun createSubSuccessDialog(): SubBasePaySuccessDialog? {
        return SubSuccessDialog()
    }

    /**
     * The base handling always runs first. Only code -1 gets the extra steps below, in a coroutine
     * tied to the fragment's lifecycle.
     */
    override fun onPayFailed(code: Int, msg: String) {
        super.onPayFailed(code, msg)
        if (code == -1) {
            lifecycleScope.launch {
                ToastUtils.showToast(R.string.str_pay_success)
                // 1 * 60 * 60 * 1000 = 3,600,000 ms, so a current time of 1,000,000 ms stores
                // 4,600,000 under KEY_TEMPORARY_VIP_LABEL.
                val tempVipLabelTime = System.currentTimeMillis() + 1 * 60 * 60 * 1000
                BackDoorSp.instance.value.prefs.edit()
                    .putLong(KEY_TEMPORARY_VIP_LABEL, tempVipLabelTime)
                    .apply()
                // The activity is finished only after this 300 ms pause. If the lifecycle scope is
                // cancelled first, finish is skipped.
                delay(300)
                activity?.finish()
            }
        }
    }

    /**
     * The dialog gets the failed product and channel, and its retry callback just calls startPay()
     * again.
     */
    override fun createPayFailedDialog(product: ProductEntity, payChannel: Int) =
        PayFailedDialog.newInstance(product, payChannel) { startPay() }

    /**
     * queryUser runs inside the coroutine before the base success handling, so the base handling
     * starts only after that call returns. If the scope is cancelled before then,
     * super.onPaySuccess is never reached.
     */
    override fun onPaySuccess(product: ProductEntity) {
        lifecycleScope.launch {
            PayHelper.queryUser()
            super.onPaySuccess(product)
        }
    }

    /**
     * A failed fetch still posts LoadingDialogTask with 1 but leaves the product-dependent views
     * as they were.
     */
    override fun onFetchDataFailed() {
        refreshParentActivity()
    }

    /**
     * Both arguments are ignored because the two update methods re-read getCurSelectedProduct()
     * themselves.
     */
    override fun onProductSelectChanged(
        product: ProductEntity,
        currentSelectedIndex: Int
    ) {
        updatePayChannelViews()
        updateProtocolText()
    }

    /**
     * Shows the renewal hint g only for subscription products. Then, if the product lists its
     * supported channels, it shows d for channel 0 and c for channel 1 and sets each checked
     * state. A null channel list leaves d and c untouched.
     */
    fun updatePayChannelViews() {
        val product = getCurSelectedProduct() ?: return
        if (product.isSubProduct()) {
            //订阅商品：展示商品下方的续费价格文案（价格单位为分）
            val subPrice = BigDecimal.valueOf(
                product.sku.subscribePrice
            )
                .divide(BigDecimal(100)).toPlainString()
            val renewalPeriodLabel = product.getRenewalPeriod()
            binding?.g?.let {
                it.text = getString(
                    R.string.pay_string_renewal_hint,
                    subPrice, renewalPeriodLabel
                )
                it.visibility = View.VISIBLE
            }
        } else {
            //非订阅商品，则移除商品下面续费文案
            binding?.g?.visibility = View.GONE
        }

        //更新支持的支付方式
        product.supportPayChannel()?.also {
            val support_wx = it.contains(0)
            binding?.d?.visibility = if (support_wx) View.VISIBLE else View.GONE
            val support_alipay = it.contains(1)
            binding?.c?.visibility = if (support_alipay) View.VISIBLE else View.GONE
            // Checked states come from the product's default flags, not from the user's earlier
            // choice, so switching products resets the channel. If both flags are false,
            // getPayChannel falls back to 1.
            binding?.d?.isChecked = getCurSelectedProduct()?.isDefaultSelectedWxPay() == true
            binding?.c?.isChecked = getCurSelectedProduct()?.isDefaultSelectedZhiFuBaoPay() == true

        }
    }

    override fun setDeleteLineText(sourceString: String): CharSequence {
        return SubSpannableUtil.addDeleteLine(sourceString, "&")
    }

    /**
     * Posts LoadingDialogTask with 1 only when hosted by SubMultiProductsActivity. runOnUiThread
     * lets login callbacks call this from any thread.
     */
    fun refreshParentActivity() {
        activity?.let {
            if (it is SubMultiProductsActivity) {
                it.runOnUiThread(LoadingDialogTask(it, 1))
            }
        }
    }

    /**
     * Hides b, then rebuilds h for the selected product. Subscriptions get two links plus a
     * tappable help icon, and direct purchases get one link.
     */
    fun updateProtocolText() {
        val product = getCurSelectedProduct() ?: return
        binding?.b?.visibility = View.GONE

        binding?.h?.let {
            if (product.isSubProduct()) {
                //续费订阅
                val protocolVipStr = getString(R.string.pay_str_app_protocol_vip_service)
                val autoPayStr = getString(R.string.s_a_r_p)
                val replaceStr = ""
                // The formatted text must contain protocolVipStr and autoPayStr. Otherwise indexOf
                // returns -1 and setSpan throws on the negative range.
                val protocolText = getString(
                    R.string.pay_srt_bottom_protocol_renewal,
                    protocolVipStr,
                    autoPayStr,
                    replaceStr
                )
                val spanStrAuto = SpannableStringBuilder(protocolText)
                val packageVipServiceIndex = protocolText.indexOf(protocolVipStr)
                spanStrAuto.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            PayHelper.onVipServiceProtocolClick?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Overriding without calling super skips ClickableSpan's default link
                            // color and underline; only color_ua and the cleared shadow apply.
                            ds.color = ContextCompat.getColor(it.context, R.color.color_ua)
                            ds.clearShadowLayer()
                        }
                    },
                    packageVipServiceIndex,
                    packageVipServiceIndex + protocolVipStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Searching spanStrAuto instead of protocolText gives the same index, because no
                // characters have been inserted yet.
                val packageAutoRenewalServiceIndex = spanStrAuto.indexOf(autoPayStr)
                spanStrAuto.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            PayHelper.onRenewalProtocolClick?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(it.context, R.color.color_ua)
                            ds.clearShadowLayer()
                        }
                    },
                    packageAutoRenewalServiceIndex,
                    packageAutoRenewalServiceIndex + autoPayStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Without a context no icon or notice link is added, but the two text links above
                // stay in place.
                context?.let { context ->
                    val ic_help = context.resources.getDrawable(R.drawable.ic_pay_help)
                    val verticalImageSpan = VerticalImageSpan(ic_help)

                    // Let L be protocolText.length, for example 20.
                    verticalImageSpan.let { span ->
                        val index = protocolText.length - 1
                        // Inserting before the last character and appending at the end leaves, for
                        // L = 20, a zero-width space at 19, the old last character at 20 and
                        // another zero-width space at 21.
                        spanStrAuto.insert(index, "\u200B")
                        spanStrAuto.append("\u200B")
                        // The image span covers 20 to 21, so the icon is drawn over the old last
                        // character.
                        spanStrAuto.setSpan(
                            span,
                            protocolText.length,
                            protocolText.length + 1,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // This clickable range runs from 19 to 22 (index to the new length).
                        // Tapping the icon or either space opens PayAutoRenewalNoticeDialog with
                        // the current getPayChannel() and "PLAN1".
                        spanStrAuto.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {

                                    it.context.let { it ->
                                        PayAutoRenewalNoticeDialog(
                                            it,
                                            getPayChannel(),
                                            "PLAN1"
                                        ).show()
                                    }
                                }

                                // Only the underline is turned off, so this span keeps the text's
                                // normal color.
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            index, spanStrAuto.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // A transparent highlight hides the tap highlight. LinkMovementMethod is what
                // makes the ClickableSpans respond to taps.
                it.highlightColor = Color.TRANSPARENT
                it.movementMethod = LinkMovementMethod.getInstance()
                it.text = spanStrAuto
            } else {
                //直接购买
                val protocolVipStr = getString(R.string.pay_str_app_protocol_vip_service)
                // Direct purchase gets only the VIP service link. The same -1 rule applies if the
                // v_p_d_t_s text lacks protocolVipStr.
                val protocolText = getString(R.string.v_p_d_t_s, protocolVipStr)
                val spanStrAuto = SpannableStringBuilder(protocolText)
                val packageVipServiceIndex = protocolText.indexOf(protocolVipStr)
                spanStrAuto.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            PayHelper.onVipServiceProtocolClick?.invoke()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(it.context, R.color.color_ua)
                            ds.clearShadowLayer()
                        }
                    },
                    packageVipServiceIndex,
                    packageVipServiceIndex + protocolVipStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.movementMethod = LinkMovementMethod.getInstance()
                it.text = spanStrAuto
            }
        }
    }

    /**
     * Returns at once if the fragment is detached. It passes LoginManager.isHuawei() to
     * setBottomButtonShow before login starts, and the callback handles three outcomes.
     */
    override fun onLogin() {
        LogHelper.i(TAG, "onLogin()")
        val activity = activity ?: return
        LoginManager.setBottomButtonShow(LoginManager.isHuawei())
        LoginManager.startLogin(activity, object : SimpleLoginCallback() {

            // Closes the phone login page, posts LoadingDialogTask with 0, then forces a Huawei
            // login. That login's error and success callbacks both post task 1.
            override fun onLoginHuaweiLogin(type: String) {
                LogHelper.i(TAG, "onLoginHuaweiLogin() type = $type")
                val activity = this@SubMultiProductsFragment.activity ?: return
                PhoneLoginHelper.closeLoginPage()
                if (activity is SubMultiProductsActivity) {
                    activity.runOnUiThread(LoadingDialogTask(activity, 0))
                }

                PaySdkManager.forceLoginHuaWeiWithoutCheckEnv(activity, object : LoginListener {
                    override fun onStart() {
                        LogHelper.i(TAG, "onStart() 华为开始登录")
                    }

                    override fun onError(code: Int, messageInfo: String, message: String) {
                        LogHelper.i(TAG, "onError() p0 = $code , $messageInfo, $message")
                        refreshParentActivity()
                        if (context != null) {
                            showShortToast(R.string.l_f)
                        }
                    }

                    // A null user still reaches saveUser and updateUserInfo; only
                    // PaySdk.onLoginSuccess is skipped. Because isVip() == true is false for null,
                    // a null user takes the continuePayAfterLogin branch.
                    override fun onSuccess(user: User?) {
                        //登录完成
                        if (user != null) {
                            PaySdk.onLoginSuccess()
                        }
                        PayLocalConfig.saveUser(user)

                        refreshParentActivity()

                        lifecycleScope.launch {
                            UserManager.updateUserInfo(user) {
                                if (user?.isVip() == true) {
                                    if (context != null) {
                                        showShortToast(R.string.str_pay_already_vip)
                                    }
                                    // activity is the non-null value captured at the start of
                                    // onLoginHuaweiLogin, so finish is called on it even if the
                                    // fragment has since detached.
                                    activity.finish()
                                } else {
                                    continuePayAfterLogin()
                                }
                            }
                        }

                    }
                })
            }

            // Other login types notify PaySdk, query the user, post LoadingDialogTask with 1, then
            // apply the same VIP check as the Huawei path.
            override fun onLoginSuccess(type: String) {
                PaySdk.onLoginSuccess()
                lifecycleScope.launch {
                    val user = PayHelper.queryUser()
                    refreshParentActivity()
                    lifecycleScope.launch {
                        UserManager.updateUserInfo(user) {
                            if (user?.isVip() == true) {
                                if (context != null) {
                                    showShortToast(R.string.str_pay_already_vip)
                                }
                                activity.finish()
                            } else {
                                continuePayAfterLogin()
                            }
                        }
                    }

                }
            }

            // Failures never call refreshParentActivity. One-key login failures show their own
            // toast and stop.
            override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
                if (type == "one_key_login") {
                    if (context != null) {
                        showShortToast(R.string.o_k_l_f_s_t_s_l)
                    }
                    return
                }

                // Code and reason form the key. For example, code "401" with reason "H4002" gives
                // "401_H4002" and R.string.v_c_e, and unmatched pairs fall back to l_f.
                val tip = when ("${code}_$reason") {
                    "300_H3017" -> R.string.b_f
                    "-1_net_err" -> R.string.l_p_f
                    "401_H4002" -> R.string.v_c_e
                    else -> R.string.l_f
                }
                if (context != null) {
                    showShortToast(tip)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeDownTime = 0
    }

    /**
     * When SkuDataHolder has no local data for this page's key, the parent gets LoadingDialogTask
     * with 0. The fetch callbacks later post 1 through refreshParentActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { act ->
            if (!SkuDataHolder.isLocalMultiHadData(
                    onBindPage()
                )
            ) {
                if (act is SubMultiProductsActivity) {
                    act.runOnUiThread(LoadingDialogTask(act, 0))
                }
            }
        }

        //配置banner
        binding?.let {
            // The banner shows SubPageLocalDataManager.bannerIcons. BannerDriver takes f as its
            // indicator and is bound to this fragment's lifecycle before attach.
            it.e.let {
                it.adapter = SubpageBannerAdapter(SubPageLocalDataManager.bannerIcons)
                BannerDriver(it).apply {
                    indicator = binding?.f
                    bindLifecycleOwner(this@SubMultiProductsFragment)
                    attach()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubMultiProductsLayoutBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so !! cannot fail here.
        return binding!!.root
    }

    /**
     * Built with the product selected when the base class requests the dialog, which may be null.
     */
    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
        return SubProtocolPlan1Dialog(getCurSelectedProduct())
    }

    /**
     * Returning null gives the base class no exit retain dialog to show.
     */
    override fun createExitRetainDialog(): SubBaseRetainDialog? = null

    /**
     * "page1" matches the tag given to SubPageProductAdapter, and it is also the key onViewCreated
     * checks in SkuDataHolder.
     */
    override fun onBindPage(): String {
        return "page1"
    }

    override fun isUseLocalData(): Boolean = true

    override fun isRemoveCountdownProduct(): Boolean = false
}
