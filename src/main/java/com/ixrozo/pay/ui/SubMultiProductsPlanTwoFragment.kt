/*
 * Shows a product list keyed by the page name "page1", with pay-channel radio buttons, a countdown
 * box and a protocol text line under it, and hooks into the base fragment's payment and login flow
 * through overrides. When product data arrives or the selected product changes, the same three
 * refreshes run in order: updatePayChannelViews, updateProtocol and refreshCountDown. All view
 * access goes through the nullable binding, which is set in onCreateView and cleared in
 * onDestroyView, and the one countDownTimer writes into those views through timerCallBack. The
 * host activity's loading indicator is shown in onViewCreated when no local data exists for
 * "page1", and dismissLoading clears it on a fetch result or a login outcome. Login ends by
 * finishing the activity for a VIP user, or otherwise by calling continuePayAfterLogin.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.subscribe.PaySdkManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.utils.CountDownTimeUtils
import com.base.subscribe.utils.MyCountDownTimer
import com.base.subscribe.utils.SubSpannableUtil
import com.base.subscribe.widget.VerticalImageSpan
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.adapter.SubPageProductPlanTwoAdapter
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.databinding.FragmentSubMultiProductsPlanTwoLayoutBinding
import com.ixrozo.pay.dialog.PayAutoRenewalNoticeDialog
import com.ixrozo.pay.dialog.SubProtocolPlan2Dialog
import com.ixrozo.pay.dialog.SubSuccessDialog
import com.ixrozo.pay.login.LoginManager
import com.ixrozo.pay.login.SimpleLoginCallback
import com.ixrozo.pay.utils.LinkSpan
import com.callaren.phonelogin.PhoneLoginHelper
import com.talmevan.kitcommon.utils.showToast
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.launch
import java.math.BigDecimal

class SubMultiProductsPlanTwoFragment : SubBaseMultiFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so timer ticks, posted runnables and
     * login callbacks use safe calls and do nothing once the view is gone.
     */
    var binding: FragmentSubMultiProductsPlanTwoLayoutBinding? = null

    companion object {
        const val defaultCode = 0
    }

    /**
     * Runs only when the host is a SubMultiProductsActivity. It goes through runOnUiThread so that
     * fetch and login callbacks can call it from any thread.
     */
    fun dismissLoading() {
        if (activity is SubMultiProductsActivity) {
            val loadingActivity = activity as SubMultiProductsActivity
            loadingActivity.runOnUiThread { loadingActivity.dismissLoading() }
        }
    }

    /**
     * onStart and onTick format the remaining milliseconds the same way, and write elements 0, 1
     * and 2 of the result into the hour, minute and second views.
     */
    val timerCallBack = object : MyCountDownTimer.DefaultTimerCallBack() {
        override fun onStart(millisUntilFinished: Long) {
            super.onStart(millisUntilFinished)
            val countDownTime = CountDownTimeUtils.getCountDownTime(millisUntilFinished)
            binding?.tvHour?.text = countDownTime[0]
            binding?.tvMinute?.text = countDownTime[1]
            binding?.tvSecond?.text = countDownTime[2]
        }

        override fun onTick(millisUntilFinished: Long) {
            val countDownTime = CountDownTimeUtils.getCountDownTime(millisUntilFinished)
            binding?.tvHour?.text = countDownTime[0]
            binding?.tvMinute?.text = countDownTime[1]
            binding?.tvSecond?.text = countDownTime[2]
        }

        override fun onFinish() {
        }
    }

    /**
     * At most one timer drives the countdown views: refreshCountDown cancels the old one before it
     * creates a new one, and onDestroyView cancels it.
     */
    var countDownTimer: MyCountDownTimer? = null

    /**
     * This key must match the literal "page1" used in onViewCreated, refreshCountDown and
     * SubPageProductPlanTwoAdapter, or the data and timer lookups will go to a different page.
     */
    override fun onBindPage(): String {
        return "page1"
    }

    override fun createSubAdapter(): SubBaseProductAdapter {
        return SubPageProductPlanTwoAdapter(onBindPage())
    }

    override fun createSubSuccessDialog(): SubBasePaySuccessDialog {
        return SubSuccessDialog()
    }

    override fun setDeleteLineText(sourceString: String): CharSequence {
        return SubSpannableUtil.addDeleteLine(sourceString, "&")
    }

    override fun createExitRetainDialog(): SubBaseRetainDialog? {
        return null
    }

    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
        return SubProtocolPlan2Dialog(getCurSelectedProduct())
    }

    override fun payChanelConfig(): PayChanelConfig {
        return PayChanelConfig(listOf(1, 0))
    }

    override fun isUseLocalData(): Boolean {
        return true
    }

    override fun isRemoveCountdownProduct(): Boolean {
        return false
    }

    /**
     * The scroll is posted so that it runs after the RecyclerView has applied the adapter change.
     * isAdded guards against the fragment being detached by the time the runnable runs.
     */
    override fun onCountDownProductRemoved() {
        super.onCountDownProductRemoved()
        binding?.subRecyclerView?.let { recyclerView ->
            recyclerView.post {
                if (isAdded) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * The product and index arguments are not used. Each refresh reads getCurSelectedProduct()
     * again instead.
     */
    override fun onProductSelectChanged(product: ProductEntity, index: Int) {
        updatePayChannelViews()
        updateProtocol()
        val curSelectedProduct = getCurSelectedProduct()
        if (curSelectedProduct != null) {
            refreshCountDown(curSelectedProduct)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // The loading indicator is shown only when there is no local data yet. It is dismissed in
        // onFetchDataSuccess or onFetchDataFailed.
        if (!SkuDataHolder.isLocalMultiHadData("page1") && activity is SubMultiProductsActivity) {
            activity.runOnUiThread { activity.showLoading() }
        }
    }

    override fun setRecyclerViewLayoutManager() {
        val ctx = context
        if (ctx != null) {
            // If the context is null, no layout manager is set.
            mRecyclerView?.layoutManager = LinearLayoutManager(ctx)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCloseDownTime(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root =
            FragmentSubMultiProductsPlanTwoLayoutBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is cleared, so no tick writes to views that
        // are being torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        super.onDestroyView()
    }

    override fun onFetchDataFailed() {
        dismissLoading()
    }

    /**
     * The view is scrolled back to the top, and then the same refreshes run as in
     * onProductSelectChanged.
     */
    override fun onFetchDataSuccess() {
        dismissLoading()
        binding?.subRecyclerView?.let { recyclerView ->
            recyclerView.post {
                if (isAdded) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
        updatePayChannelViews()
        updateProtocol()
        val curSelectedProduct = getCurSelectedProduct()
        if (curSelectedProduct != null) {
            refreshCountDown(curSelectedProduct)
        }
    }

    /**
     * INVISIBLE keeps the box's layout space, so the views around it do not move when the
     * countdown ends. The timer tag is delivered through a callback, and the remaining time comes
     * from that tag and the product's interval, which counts as 0 when external is null.
     */
    fun refreshCountDown(it: ProductEntity) {
        if (it.isDownTimeFinished("page1")) {
            binding?.countDownTimeBox?.visibility = View.INVISIBLE
        } else {
            binding?.countDownTimeBox?.visibility = View.VISIBLE
            PaySdkManager.getTimerTag(it.sku, "page1") { tag ->
                countDownTimer?.cancel()
                countDownTimer = MyCountDownTimer(
                    ProductDownTimeManager.getAllRemainderTime(
                        tag, it.external?.interval ?: 0
                    )
                )
                countDownTimer?.start(timerCallBack)
            }

        }
    }

    /**
     * Radio visibility follows the channel ids that the product supports, and the checked state
     * follows the product's defaults. If supportPayChannel() returns null, both radios keep their
     * previous state.
     */
    fun updatePayChannelViews() {
        val curSelectedProduct = getCurSelectedProduct()
        if (curSelectedProduct != null) {
            val supportPayChannel = curSelectedProduct.supportPayChannel()
            if (supportPayChannel != null) {
                // 0 is the WeChat channel, 1 the Alipay channel
                binding?.rbWxPay2?.visibility =
                    if (supportPayChannel.contains(0)) View.VISIBLE else View.GONE
                binding?.rbAliPay2?.visibility =
                    if (supportPayChannel.contains(1)) View.VISIBLE else View.GONE
                binding?.rbWxPay2?.isChecked = getCurSelectedProduct()?.isDefaultSelectedWxPay() ?: false
                binding?.rbAliPay2?.isChecked = getCurSelectedProduct()?.isDefaultSelectedZhiFuBaoPay() ?: false
            }
        }
    }

    override fun getPayChannel(): Int {
        // This returns 1 whenever the first radio is unchecked, and that includes the case where
        // neither radio is checked or the binding is null.
        return if (binding?.rbWxPay2?.isChecked == true) 0 else 1
    }

    override fun onPayFailed(statusCode: Int, errorMsg: String) {
        super.onPayFailed(statusCode, errorMsg)
    }

    /**
     * The dialog's retry action calls startPay again with the fragment's current state.
     */
    override fun createPayFailedDialog(product: ProductEntity, payChannel: Int) =
        PayFailedDialog.newInstance(product, payChannel) { startPay() }

    override fun onPaySuccess(product: ProductEntity) {
        // super.onPaySuccess runs only after queryUser returns, so the base handling sees the
        // refreshed user. Because this is lifecycleScope, the coroutine is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            PayHelper.queryUser()
            super.onPaySuccess(product)
        }

    }


    /**
     * Builds the agreement line below the products. Subscriptions get both protocol links, a
     * highlighted renewal-price phrase and a help icon. Other products get only the
     * service-protocol link.
     */
    fun updateProtocol() {
        if (binding != null) {
            val protocolView = binding!!.tvProtocol
            if (protocolView != null) {
                val curSelectedProduct = getCurSelectedProduct()
                if (curSelectedProduct != null) {
                    val pay_app_protocol_vip_service_str =
                        getString(R.string.pay_string_app_protocol_vip_service)
                    val pay_app_protocol_renewal =
                        getString(R.string.pay_string_app_protocol_renewal)
                    if (curSelectedProduct.isSubProduct()) {
                        // The price is stored in hundredths and divided exactly by 100. For
                        // example, 2500 becomes "25" and 1990 becomes "19.9".
                        val formatPrice =
                            curSelectedProduct.sku.subscribePrice.toBigDecimal().divide(BigDecimal(100))
                                .toPlainString()
                        val renewalPeriod = curSelectedProduct.renewalPeriod
                        val pay_srt_bottom_renewal_price =
                            getString(R.string.pay_srt_bottom_renewal_price, formatPrice, renewalPeriod)
                        val pay_srt_bottom_protocol_renewal =
                            getString(R.string.pay_srt_bottom_protocol_renewal, pay_app_protocol_renewal, pay_app_protocol_vip_service_str, pay_srt_bottom_renewal_price)
                        val spannableString = SpannableStringBuilder(pay_srt_bottom_protocol_renewal)
                        // Each indexOf finds the first occurrence of the inserted piece in the
                        // formatted text. The format resource must contain every piece verbatim,
                        // because otherwise indexOf returns -1 and setSpan throws.
                        val susPendProtocolStartIndex =
                            pay_srt_bottom_protocol_renewal.indexOf(pay_app_protocol_vip_service_str)
                        val autoRenewalProtocolStartIndex =
                            pay_srt_bottom_protocol_renewal.indexOf(pay_app_protocol_renewal)
                        val priceStartIndex =
                            pay_srt_bottom_protocol_renewal.indexOf(pay_srt_bottom_renewal_price)
                        val proServiceSpan =
                            object : LinkSpan(ContextCompat.getColor(protocolView.context, R.color.color_FF3B6CFD)) {
                                override fun onClick(widget: View) {
                                    PayHelper.onVipServiceProtocolClick?.invoke()
                                }
                            }
                        val proRenewalSpan =
                            object : LinkSpan(ContextCompat.getColor(protocolView.context, R.color.color_FF3B6CFD)) {
                                override fun onClick(widget: View) {
                                    PayHelper.onRenewalProtocolClick?.invoke()
                                }
                            }
                        val colorSpan =
                            ForegroundColorSpan(ContextCompat.getColor(protocolView.context, R.color.color_4E4E47))
                        // vSpan is null when the fragment has no context, and then neither the
                        // icon nor its click area is added.
                        val vSpan = context?.run {
                            val drawable = resources.getDrawable(R.drawable.ic_pay_help)
                            VerticalImageSpan(drawable)
                        }

                        spannableString.setSpan(
                            proServiceSpan,
                            susPendProtocolStartIndex,
                            susPendProtocolStartIndex + pay_app_protocol_vip_service_str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            proRenewalSpan,
                            autoRenewalProtocolStartIndex,
                            autoRenewalProtocolStartIndex + pay_app_protocol_renewal.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannableString.setSpan(
                            colorSpan,
                            priceStartIndex,
                            priceStartIndex + pay_srt_bottom_renewal_price.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // With an original length L, one zero-width space is inserted at L-1,
                        // which pushes the original last character to index L, and a second one is
                        // appended at L+1. For L = 10 the icon covers [10, 11), which is the
                        // original last character, and the click area covers [9, 12).
                        if (vSpan != null) {
                            val vSpanindex = pay_srt_bottom_protocol_renewal.length - 1
                            spannableString.insert(vSpanindex, "\u200B")
                            spannableString.append("\u200B")
                            val length = pay_srt_bottom_protocol_renewal.length
                            spannableString.setSpan(
                                vSpan,
                                length,
                                length + 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // The dialog reads getPayChannel() at click time, so it reflects the
                            // radio button checked when the user taps. updateDrawState does not
                            // call super, so this span gets neither an underline nor the link
                            // color.
                            spannableString.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val popup = PayAutoRenewalNoticeDialog(
                                        protocolView.context,
                                        getPayChannel(),
                                        "PLAN2"
                                    )
                                    popup.show()
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            }, vSpanindex, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        protocolView.highlightColor =
                            ContextCompat.getColor(protocolView.context, R.color.colorTranslate)
                        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without
                        // it the links show but cannot be clicked.
                        protocolView.movementMethod = LinkMovementMethod.getInstance()
                        protocolView.text = spannableString
                    } else {
                        // Non-subscription products get a single clickable service-protocol link,
                        // with the same color and click handling as the subscription branch.
                        val pay_str_bottom_protocol_once =
                            getString(R.string.pay_str_bottom_protocol_once, pay_app_protocol_vip_service_str)
                        val spannableString = SpannableString(pay_str_bottom_protocol_once)
                        val startIndex =
                            pay_str_bottom_protocol_once.indexOf(pay_app_protocol_vip_service_str)
                        spannableString.setSpan(object :
                            LinkSpan(ContextCompat.getColor(protocolView.context, R.color.color_FF3B6CFD)) {
                            override fun onClick(widget: View) {
                                PayHelper.onVipServiceProtocolClick?.invoke()
                            }
                        }, startIndex, startIndex + pay_app_protocol_vip_service_str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        protocolView.text = spannableString
                        protocolView.highlightColor =
                            ContextCompat.getColor(protocolView.context, R.color.colorTranslate)
                        protocolView.movementMethod = LinkMovementMethod.getInstance()
                    }

                }
            }
        }


    }

    override fun onLogin() {
        activity?.let { activity ->
            LoginManager.setBottomButtonShow(LoginManager.isHuaWei())
            LoginManager.startLogin(activity, object : SimpleLoginCallback() {
                override fun onLoginSuccess(type: String) {
                    PaySdk.onLoginSuccess()
                    // The VIP check is launched in an inner coroutine after the user query. A VIP
                    // user gets a toast and the activity captured at the start of onLogin is
                    // finished, while anyone else continues to payment.
                    lifecycleScope.launch {
                        val requestUser = PayHelper.queryUser()
                        dismissLoading()
                        lifecycleScope.launch {
                            if (requestUser != null && requestUser.isVip) {
                                // Each toast is guarded by a context check, so that a callback
                                // arriving after the fragment has detached shows nothing.
                                if (context != null) {
                                    showToast(R.string.str_pay_already_vip)
                                }
                                activity.finish()
                            } else {
                                continuePayAfterLogin()
                            }
                        }
                    }
                }

                override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
                    // A failure of type "one_key_login" shows its own message and skips the code
                    // mapping below.
                    if (type == "one_key_login") {
                        if (context != null) {
                            showToast(R.string.o_k_l_f_s_t_s_l)
                        }
                        return
                    }
                    // The key joins code and reason with an underscore. For example, code "300"
                    // with reason "H3017" gives "300_H3017" and selects R.string.b_f, and any pair
                    // not listed falls back to R.string.l_f.
                    when ("${code}_$reason") {
                        "300_H3017" -> R.string.b_f
                        "-1_net_err" -> R.string.l_p_f
                        "401_H4002" -> R.string.v_c_e
                        else -> R.string.l_f
                    }.run {
                        if (context != null) {
                            showToast(this)
                        }
                    }
                }

                // On fallback the login page is closed, loading is shown, and login is forced
                // through PaySdkManager. Every outcome dismisses the loading indicator again.
                override fun onOneKeyFallback(type: String) {
                    this@SubMultiProductsPlanTwoFragment.activity?.let { currentActivity ->
                        PhoneLoginHelper.closeLoginPage()
                        if (currentActivity is SubMultiProductsActivity) {
                            currentActivity.runOnUiThread { currentActivity.showLoading() }
                        }
                        PaySdkManager.forceLoginHuaWeiWithoutCheckEnv(currentActivity, object : LoginListener {
                            override fun onError(errorCode: Int, messageInfo: String, message: String) {
                                dismissLoading()
                                if (context != null) {
                                    showToast(R.string.l_f)
                                }
                            }

                            override fun onStart() {
                            }

                            // PaySdk.onLoginSuccess is reported only for a non-null user. saveUser
                            // and the VIP check run even when the user is null, and a null user
                            // goes on to continuePayAfterLogin.
                            override fun onSuccess(user: User?) {
                                if (user != null) {
                                    PaySdk.onLoginSuccess()
                                }
                                PayLocalConfig.saveUser(user)
                                dismissLoading()
                                lifecycleScope.launch {
                                    if (user != null && user.isVip) {
                                        if (context != null) {
                                            showToast(R.string.str_pay_already_vip)
                                        }
                                        currentActivity.finish()
                                    } else {
                                        continuePayAfterLogin()
                                    }
                                }
                            }
                        })
                    }
                }
            })
        }
    }

}
