/*
 * Shows a dialog whose message embeds clickable user-agreement and privacy-policy titles, each
 * opening PhoneLoginWebClientActivity. onCreate reads optional text, sizes and colours from the
 * style PhoneLoginHelper.mLoginWarnDialogRes and falls back to resource defaults.
 * binding.titleText acts as the confirm button and binding.subtitleText as the cancel button.
 * Cancel only dismisses; confirm runs callback and then dismisses. show() does nothing when the
 * host activity is finishing or destroyed.
 */
package phonelogin.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.talmevan.kitcommon.utils.DimensionUtil
import kotlin.jvm.internal.Ref
import phone.login.LoginWarnDialogBinder

class LoginWarnDialog(context: Context) : Dialog(context, R.style.pl_customDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.rootLayout)
        setCanceledOnTouchOutside(false)

        // If obtainStyledAttributes throws, attrs stays null and every attrs?. read below yields
        // null. The views then keep their layout defaults, and the titles fall back to string
        // resources.
        var attrs: TypedArray? = null
        try {
            attrs = context.obtainStyledAttributes(
                PhoneLoginHelper.mLoginWarnDialogRes,
                R.styleable.PnLoginWarnDialog
            )
        } catch (_: Exception) {
        }

        // 1. 提示文字颜色
        val dealTextColor: ColorStateList? =
            attrs?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_deal_text_custom_color)
        if (dealTextColor != null) {
            binding.actionText.setTextColor(dealTextColor)
        }

        // 2. 提示文字大小
        val dealTextSize: Float? = attrs?.getDimension(
            R.styleable.PnLoginWarnDialog_pn_deal_text_size,
            DimensionUtil.dpToPx(14f)
        )
        if (dealTextSize != null) {
            binding.actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dealTextSize)
        }


        // 3. 取消按钮文字内容
        val cancelText: String? =
            attrs?.getString(R.styleable.PnLoginWarnDialog_pn_button_cancel_text)
        // A missing or blank text leaves the layout's cancel label as it is.
        if (!cancelText.isNullOrBlank()) {
            binding.subtitleText.text = cancelText
        }

        // 4. 取消按钮文字大小
        val cancelTextSize: Float? = attrs?.getDimension(
            R.styleable.PnLoginWarnDialog_pn_button_cancel_text_size,
            DimensionUtil.dpToPx(16f)
        )
        if (cancelTextSize != null) {
            binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTextSize)
        }

        // 5. 取消按钮文字颜色
        val cancelTextColor: ColorStateList? =
            attrs?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_button_cancel_text_color)
        if (cancelTextColor != null) {
            binding.subtitleText.setTextColor(cancelTextColor)
        }

        // 6. 确认按钮文字内容
        val confirmText: String? = attrs?.getString(
            R.styleable.PnLoginWarnDialog_pn_button_confirm_text
        )
        if (!confirmText.isNullOrBlank()) {
            binding.titleText.text = confirmText
        }

        // 7. 确认按钮文字大小
        val confirmTextSize: Float? = attrs?.getDimension(
            R.styleable.PnLoginWarnDialog_pn_button_confirm_text_size,
            DimensionUtil.dpToPx(16f)
        )
        if (confirmTextSize != null) {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, confirmTextSize)
        }

        // 8. 确认按钮文字颜色
        val confirmTextColor: ColorStateList? =
            attrs?.getColorStateList(R.styleable.PnLoginWarnDialog_pn_button_confirm_text_color)
        if (confirmTextColor != null) {
            binding.titleText.setTextColor(confirmTextColor)
        }


        // 1. 获取 title
        val title: String = attrs?.getString(R.styleable.PnLoginWarnDialog_pn_title_name) ?: ""

        // 2. 处理隐私政策 / 服务协议文案
        var privacyUrlTitle = Ref.ObjectRef<String>()
        var privacyText = attrs?.getString(R.styleable.PnLoginWarnDialog_pn_privacy_policy_text)
        privacyUrlTitle.element = privacyText ?: context.getString(R.string.str_pl_privacy_policy)

        var privacyTitleRef = privacyUrlTitle
        var currentPrivacyTitle = privacyTitleRef.element
        // An attribute set to a blank string is also replaced with the default title.
        if (currentPrivacyTitle.isBlank()) {
            var defaultPrivacyTitle = context.getString(R.string.str_pl_privacy_policy)
            privacyTitleRef.element = defaultPrivacyTitle
        }

        var agreement = Ref.ObjectRef<String>()
        var agreementText = attrs?.getString(R.styleable.PnLoginWarnDialog_pn_user_agreement_text)
        agreement.element = agreementText ?: context.getString(R.string.str_pl_str_protocol)

        var agreementRef = agreement
        var currentAgreementTitle = agreementRef.element
        if (currentAgreementTitle.isBlank()) {
            var defaultAgreementTitle = context.getString(R.string.str_pl_str_protocol)
            agreementRef.element = defaultAgreementTitle
        }

        // 3. 给协议标题加上书名号，并格式化提示文本
        var privacyPolicyText = StringBuilder().append("《").append(privacyUrlTitle.element!!).append('》').toString()
        var urlUserAgreement = StringBuilder().append("《").append(agreement.element!!).append('》').toString()

        var format = context.getString(
            R.string.pl_str_login_dialog_info,
            title,
            urlUserAgreement,
            privacyPolicyText
        )
        val spannableString = SpannableString(format)

        // 4. 找到需要点击的 index
        val privacyStart: Int = format.indexOf(privacyPolicyText, 0)
        val agreementStart: Int = format.indexOf(urlUserAgreement, 0)

        // 5. 设置点击文本颜色
        val linkColor = attrs?.getColor(
            R.styleable.PnLoginWarnDialog_pn_deal_text_url_area_color,
            ContextCompat.getColor(context, R.color.color_009EFF)
        ) ?: ContextCompat.getColor(context, R.color.color_009EFF)
        // Recycled only after the last attribute read; nothing below touches attrs.
        attrs?.recycle()

        // 6. 设置隐私 + 用户协议 span
        val privacyPolicySpan = TextLinkClickListener(linkColor, this, privacyUrlTitle)
        val userAgreementSpan = UserAgreementSpan(linkColor, this, agreement)

        spannableString.setSpan(
            privacyPolicySpan,
            privacyStart,
            privacyStart + privacyPolicyText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            userAgreementSpan,
            agreementStart,
            agreementStart + urlUserAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 7. 显示到控件
        binding.actionText.highlightColor = Color.TRANSPARENT
        binding.actionText.text = spannableString
        // Without LinkMovementMethod the spans never get clicks; the highlight colour set above is
        // transparent, so a tap shows no background flash.
        binding.actionText.movementMethod = LinkMovementMethod.getInstance()



        // 取消按钮
        binding.subtitleText.setOnClickListener { dismiss() }

        // 确定按钮
        binding.titleText.setOnClickListener {
            callback?.invoke()
            dismiss()
        }

    }

    override fun show() {
        // Nothing is shown for a finishing or destroyed activity (the dialog's context wraps it).
        val host = (context as? ContextWrapper)?.baseContext
        // Only a ContextWrapper whose base context is an Activity is checked; any other context
        // goes straight to super.show().
        if (host is Activity) {
            var activity = host
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }

        // A BadTokenException from a window token that is no longer valid is swallowed, so a late
        // show() does nothing instead of crashing.
        try {
            super.show()
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }

    /**
     * Run only by the confirm button, before dismiss. When it is null, confirming just closes the
     * dialog, and cancel never runs it.
     */
    internal var callback: Function0<Unit>? = null

    /**
     * Created on first access through LoginWarnDialogBinder; setContentView in onCreate is the
     * first to touch it.
     */
    val binding: FrameTextBinding by lazy(LoginWarnDialogBinder(this))

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
