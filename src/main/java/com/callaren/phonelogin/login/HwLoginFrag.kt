/*
 * Shows a phone-login page whose icons, texts, colours, sizes and agreement line are styled from
 * the HwLoginPage attributes of the style PhoneLoginHelper.mLoginPageRes. Where an attribute is
 * absent, the layout's own value is kept. onCreateView inflates the layout and stores the binding,
 * onViewCreated applies the style and wires the clicks, and onDestroyView drops the binding. The
 * agreement line holds two clickable spans whose clicks reach clickPrivacy or clickProtocol, which
 * open PhoneLoginWebClientActivity with a url and a title. The line's selected state is the
 * consent flag LoginClickListener checks before it calls loginCallback.startLogin.
 */
package com.callaren.phonelogin.login

import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.sdk.LoginListener
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import phonelogin.ui.ColoredClickableSpan
import ui.HwLoginBinding
import com.talmevan.kitcommon.utils.DimensionUtil

class HwLoginFrag : Fragment(), Bean {

    /**
     * Non-null only between onCreateView and onDestroyView; the listener classes read it through
     * this field.
     */
    @JvmField
    var binding: HwLoginBinding? = null
    /**
     * Gets onPageCreated here and startLogin from LoginClickListener; when it is null, both calls
     * are skipped.
     */
    @JvmField
    var loginCallback: LoginListener? = null

    @Keep
    companion object {
        /**
         * Lets Java call newInstance() with or without a callback, which is stored on the new
         * instance.
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(callback: LoginListener? = null): HwLoginFrag {
            return HwLoginFrag().apply {
                setLoginCallback(callback)
            }
        }
    }

    fun setLoginCallback(callback: LoginListener?) {
        loginCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_hw_login, container, false).apply {
            binding = HwLoginBinding.bind(this)
        }
    }

    override fun onDestroyView() {
        // Cleared so that the destroyed view hierarchy is no longer reachable through this
        // fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginCallback?.onPageCreated()
        binding?.let {
            var typeArray: TypedArray? = null
            try {
                // If the style cannot be resolved, typeArray stays null, so every override below
                // is skipped and applyPrivacyText falls back to its string and colour resources.
                typeArray =
                    requireContext().obtainStyledAttributes(PhoneLoginHelper.mLoginPageRes, R.styleable.HwLoginPage)
            } catch (e: Exception) {
            }
            typeArray?.getDrawable(R.styleable.HwLoginPage_pn_back_icon)?.let { drawable ->
                it.back.setImageDrawable(drawable)
            }
            typeArray?.getDrawable(R.styleable.HwLoginPage_pn_page_logo)?.let { drawable ->
                it.appLogo.setImageDrawable(drawable)
            }
            // getString returns null for an absent attribute, and blank titles are skipped as
            // well, so the layout's title stays.
            typeArray?.getString(R.styleable.HwLoginPage_pn_title_name)?.let { title -> // title
                val isBlankString = title.isBlank()
                if (!isBlankString) {
                    it.titleText.text = title
                }
            }

            typeArray?.getColorStateList(R.styleable.HwLoginPage_pn_title_color)?.let { colorStateList ->
                it.titleText.setTextColor(colorStateList)
            }

            // getDimension returns pixels and falls back to its default, so whenever typeArray
            // exists the size is always set, unlike the string attributes; COMPLEX_UNIT_PX stops
            // it being scaled again.
            typeArray?.getDimension(
                R.styleable.HwLoginPage_pn_title_size, DimensionUtil.dp2px(20f)
            )?.let { size ->
                it.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            }

            typeArray?.getString(R.styleable.HwLoginPage_pn_button_text)?.let { name -> // 按钮名称
                val isBlankString = name.isBlank()
                if (!isBlankString) {
                    it.btnName.text = name
                }
            }

            typeArray?.getDimension(
                R.styleable.HwLoginPage_pn_button_text_size, DimensionUtil.dp2px(16f)
            )?.let { dim ->
                it.btnName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim)
            }

            typeArray?.getColorStateList(R.styleable.HwLoginPage_pn_button_text_color)?.let { color ->
                it.btnName.setTextColor(color)
            }

            typeArray?.getDrawable(R.styleable.HwLoginPage_pn_button_bg)?.let { drawable -> // 登陆按钮
                it.loginButton.background = drawable
            }

            // 登陆icon
            typeArray?.getDrawable(R.styleable.HwLoginPage_pn_button_logo)?.let { drawable -> it.loginIcon.setImageDrawable(drawable) }

            // setCompoundDrawables uses the drawable's current bounds, so these are set to its
            // intrinsic size first; the drawable is placed at the left of dealText.
            typeArray?.getDrawable(R.styleable.HwLoginPage_pn_sel_img_state)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                it.dealText.setCompoundDrawables(this, null, null, null)
            }

            typeArray?.getDimension(R.styleable.HwLoginPage_pn_deal_text_size, DimensionUtil.dp2px(12f))
                ?.let { dim ->
                    it.dealText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim)
                }

            typeArray?.getColorStateList(R.styleable.HwLoginPage_pn_deal_text_custom_color)
                ?.let { colorStateList ->
                it.dealText.setTextColor(colorStateList)
            }

            // Any failure while building the agreement text is ignored and dealText keeps its
            // layout text; this runs before recycle because it still reads typeArray.
            try {
                // 设置隐私协议
                applyPrivacyText(it, typeArray)
            } catch (e: Exception) {
            }
            typeArray?.recycle()
        }

        binding?.back?.setOnClickListener(CloseClickListener(this))
        binding?.loginButton?.setOnClickListener(LoginClickListener(this))
        // Tapping the agreement line toggles its selected state, which LoginClickListener reads as
        // consent.
        binding?.dealText?.setOnClickListener {
            it.isSelected = !it.isSelected
        }
    }

    /**
     * Fills the str_pl_code_verify_user_info format with both labels wrapped in 《》 and turns each
     * wrapped label into a coloured clickable span. A label falls back to its string resource when
     * the attribute is absent or blank.
     */
    fun applyPrivacyText(binding: HwLoginBinding, typeArray: TypedArray?) {
        //同意 《隐私政策》和《用户协议》
        var privacyPolicy =
            typeArray?.getString(R.styleable.HwLoginPage_pn_privacy_policy_text) ?: getString(
                R.string.str_pl_privacy_policy
            )
        if (privacyPolicy.isBlank()) {
            privacyPolicy = requireActivity().getString(R.string.str_pl_privacy_policy)
        }
        val privacyPolicyUrl =
            typeArray?.getString(R.styleable.HwLoginPage_pn_privacy_policy_url)
        val userAgreeUrl =
            typeArray?.getString(R.styleable.HwLoginPage_pn_user_agreement_url)
        var userProtocol =
            typeArray?.getString(R.styleable.HwLoginPage_pn_user_agreement_text) ?: getString(
                R.string.str_pl_str_protocol
            )

        if (userProtocol.isBlank()) {
            userProtocol = requireActivity().getString(R.string.str_pl_str_protocol)
        }
        // Uses color_009EFF both when the attribute is missing and when typeArray is null.
        val urlDefaultColor = typeArray?.getColor(
            R.styleable.HwLoginPage_pn_deal_text_url_area_color, ContextCompat.getColor(
                requireContext(), R.color.color_009EFF
            )
        ) ?: ContextCompat.getColor(requireContext(), R.color.color_009EFF)


        val privacyWrapper = StringBuilder().append("《").append(privacyPolicy).append('》')
            .toString()
        val protocolWrapper = StringBuilder("《").append(userProtocol).append('》')
            .toString()

        // 设置可点击区域的文本
        val privacyInfoFormatted = requireActivity().getString(
            R.string.str_pl_code_verify_user_info, privacyWrapper, protocolWrapper
        )
        val spannableString = SpannableString(privacyInfoFormatted)
        // Example: the label "Privacy" becomes "《Privacy》" (length 9); in "Agree 《Privacy》 and
        // 《Terms》", privacyStart is 6 and the span covers 6 to 15.
        val privacyStart = privacyInfoFormatted.indexOf(privacyWrapper)
        // If a wrapped label does not occur, indexOf gives -1 and setSpan throws, which the try in
        // onViewCreated ignores; if the two labels are equal, both calls find the first
        // occurrence.
        val protocolStart = privacyInfoFormatted.indexOf(protocolWrapper)

        val privacyClick = PrivacyLinkSpan(
            color = urlDefaultColor,
            fragment = this,
            text = privacyPolicy,
            url = privacyPolicyUrl,
        )
        val protocolClick = ProtocolLinkSpan(
            color = urlDefaultColor,
            fragment = this,
            text = userProtocol,
            url = userAgreeUrl,
        )
        spannableString.setSpan(
            /* what = */ privacyClick,
            /* start = */ privacyStart,
            /* end = */ (privacyStart + privacyWrapper.length),
            /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            /* what = */ protocolClick,
            /* start = */ protocolStart,
            /* end = */ (protocolStart + protocolWrapper.length),
            /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.dealText.apply {
            text = spannableString
            // LinkMovementMethod routes touches on the text to the spans' onClick; the transparent
            // colour hides the press highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }


    /**
     * requireActivity throws if the fragment is detached, which the try blocks in the spans catch.
     */
    fun openWebPage(bundle: Bundle) {
        requireActivity().apply {
            val web = Intent(this, PhoneLoginWebClientActivity::class.java)
            web.putExtras(bundle)
            startActivity(web)
        }
    }

    /**
     * Nested rather than inner, so it holds the fragment explicitly; any exception raised by the
     * click is swallowed.
     */
    class PrivacyLinkSpan(
        color: Int, private val fragment: HwLoginFrag, private val text: String,  private val url: String?
    ) : ColoredClickableSpan(color) {

        override fun onClick(view: View) {
            try {
                fragment.clickPrivacy(text, url)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Overrides the Bean member; the "url" extra comes from
     * PhoneLoginHelper.mProtocolParams.privacyPolicyUrl, and the title is the shown label without
     * 《》.
     */
    override fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        val bundle = Bundle()
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.privacyPolicyUrl)
        bundle.putString("title", text)
        openWebPage(bundle)
    }

    class ProtocolLinkSpan(
        color: Int, private val fragment: HwLoginFrag, private val text: String, private val url: String?
    ) : ColoredClickableSpan(color) {

        override fun onClick(view: View) {
            try {
                fragment.clickProtocol(text, url)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same as clickPrivacy, but the url comes from
     * PhoneLoginHelper.mProtocolParams.userAgreementUrl.
     */
    override fun clickProtocol(text: String, userAgreeUrl: String?) {
        val bundle = Bundle()
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.userAgreementUrl)
        bundle.putString("title", text)
        openWebPage(bundle)
    }

}
