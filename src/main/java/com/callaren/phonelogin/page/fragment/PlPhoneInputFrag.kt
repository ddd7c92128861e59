/*
 * Shows the phone-number entry page of the SMS login flow. onCreateView inflates the layout and
 * gathers its required child views into a PhoneInputBinding, and onViewCreated then runs initView,
 * applies styled attributes from PhoneLoginHelper.mPhoneStyleRes, and wires the input filter, text
 * watcher, click handlers and clickable agreement text. The binding, privacyChecked and the
 * areaHeight/bottomHeight pair are shared state, read and written by the companion handlers and by
 * helper objects given a reference to the fragment. Tablets follow the keyboard through window
 * insets and other devices through a keyboard height callback; both paths end in
 * adjustForKeyboard. The get button starts loginWithPhone at once only when the agreement icon is
 * selected.
 */
package com.callaren.phonelogin.page.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.callaren.phonelogin.widget.PlHideBordView

import dimens.dp

import phone.login.PhoneInputSelectAction
import phone.login.requestVerifyCodeCoroutine

import kotlinx.coroutines.launch

import listeners.PhoneInputClickListener

import phonelogin.ui.BlankInputFilter2
import phonelogin.ui.DeviceHelper
import phonelogin.ui.KeyboardHeightCallback
import phonelogin.ui.LoadingDialog
import phonelogin.ui.NetworkMonitor
import phonelogin.ui.PhoneInputAreaLayoutListener
import phonelogin.ui.PhoneInputBackCallback
import phonelogin.ui.PhoneInputBinding
import phonelogin.ui.PhoneInputWatcher
import phonelogin.ui.PhoneLoginLogger
import phonelogin.ui.PrivacyClickListener
import ui.PrivacyConfirmDialog
import phonelogin.ui.ProtocolClickListener
import ui.encryptPhone
import ui.isTablet

import views.ViewFinder

/**
 * The fragment is also the Bean passed as listener to the agreement spans. Its fields are public
 * because the watcher, click listener and companion functions built here receive the fragment and
 * read or change them.
 */
class PlPhoneInputFrag : Fragment(), Bean {
    /**
     * Assigned in onCreateView only after every required view was found, since onCreateView throws
     * otherwise. Later code reaches it through ?. or let, so those steps do nothing while it is
     * null.
     */
    var binding: PhoneInputBinding? = null
    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated added.
     */
    var textWatcher: PhoneInputWatcher? = null
    /**
     * Created on the first showLoading and reused after that. hideLoading dismisses and clears it,
     * so the next showLoading builds a new dialog.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Agreement checkbox state. It is copied to PhoneLoginHelper.smsPrivacyState each time it is
     * applied or toggled, and reset to false only in onDestroy.
     */
    var privacyChecked = false

    /**
     * Heights that adjustLayoutHeight reads on tablets. Both start at 0, and this class never
     * assigns them. While either is 0, updateAreaHeight attaches a layout listener instead of
     * resizing.
     */
    var areaHeight = 0
    var bottomHeight = 0

    /**
     * With no dialog showing, dismiss is skipped through ?. and only the field is cleared.
     */
    fun hideLoading() {
        PhoneLoginHelper.mLoadDialogCallback
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * requireActivity throws when the fragment is detached. The empty catch swallows that, and in
     * that case no dialog appears.
     */
    fun showLoading() {
        try {
            val act = requireActivity()
            PhoneLoginHelper.mLoadDialogCallback
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(act)
            }
            loadingDialog?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Opens PhoneLoginWebClientActivity with "url" and "title" extras. The url is read from
     * PhoneLoginHelper.mProtocolParams.privacyPolicyUrl, and text becomes the title.
     */
    override fun clickPrivacy(
        text: String,
        privacyPolicyUrl: String?
    ) {
        //处理隐私协议点击事件
        val bundle = Bundle()
        bundle.putString(
            "url",
            PhoneLoginHelper.mProtocolParams.privacyPolicyUrl
        )
        bundle.putString("title", text)
        // Nothing catches here, so a click arriving while the fragment is detached makes
        // requireActivity throw.
        val context: Context = requireActivity()
        val intent = Intent(
            context,
            PhoneLoginWebClientActivity::class.java
        )
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Same flow as clickPrivacy, except the url comes from
     * PhoneLoginHelper.mProtocolParams.userAgreementUrl.
     */
    override fun clickProtocol(
        text: String,
        userAgreeUrl: String?
    ) {
        //处理协议点击事件
        val bundle = Bundle()
        bundle.putString(
            "url",
            PhoneLoginHelper.mProtocolParams.userAgreementUrl
        )
        bundle.putString("title", text)
        val context: Context = requireActivity()
        val intent = Intent(
            context,
            PhoneLoginWebClientActivity::class.java
        )
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Runs first in onViewCreated. It registers the back callback, sets the visibility and click
     * handlers of the four third-party login rows, then sizes the tablet layout.
     */
    fun initView() {
        PhoneLoginLogger.log("PhoneLoginHelper", "initView")

        try {
            // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view
            // is destroyed. A failure to register it is ignored.
            val backCallback = PhoneInputBackCallback(this)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backCallback
            )
        } catch (e: Exception) {
        }

        // The current nav graph must declare "type_extra" with a Bundle default value. If that
        // argument is absent, the non-null cast throws.
        val arguments = NavHostFragment.findNavController(this)
            .graph.arguments["type_extra"]?.defaultValue as Bundle
        //是否显示阿里登录按钮
        arguments.getBoolean("is_show_ali_login", false)
        // Each row shows only when the second element of its PhoneLoginHelper pair is true.
        // Otherwise it is GONE and takes no space.
        binding?.llGoHwLogin?.visibility =
            if (PhoneLoginHelper.mHuaweiBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoAliLogin?.visibility =
            if (PhoneLoginHelper.mAliBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoWxLogin?.visibility =
            if (PhoneLoginHelper.mWeiXinBtnPair.second) View.VISIBLE else View.GONE
        binding?.llGoHonorLogin?.visibility =
            if (PhoneLoginHelper.mHonorBtnPair.second) View.VISIBLE else View.GONE

        // Mapping of rows to handlers: Huawei row to onHelpClick, Honor row to onHelperClick, Ali
        // row to onProtocolClick, WeChat row to onRegisterClick. Each handler forwards "sms_login"
        // to the matching mPlCallback method.
        binding?.llGoHwLogin?.setOnClickListener {
            onHelpClick(it)
        }
        binding?.llGoHonorLogin?.setOnClickListener {
            onHelperClick(it)
        }
        binding?.llGoAliLogin?.setOnClickListener {
            onProtocolClick(it)
        }
        binding?.llGoWxLogin?.setOnClickListener {
            onRegisterClick(it)
        }

        updateAreaHeight()
    }

    /**
     * Does nothing on non-tablets. It is called from initView and again from
     * onConfigurationChanged, so a rotation or resize on a tablet recomputes the split.
     */
    fun updateAreaHeight() {
        if (requireContext().isTablet()) {
            PhoneLoginLogger.log("PhoneLoginHelper", "mAreaH:$areaHeight - mBottomH:$bottomHeight")
            // While either height is still 0, resizing is handed to PhoneInputAreaLayoutListener
            // on llInputPhoneArea, which runs after layout.
            if (areaHeight == 0 || bottomHeight == 0) {
                binding?.let {
                    it.llInputPhoneArea.viewTreeObserver.addOnGlobalLayoutListener(
                        PhoneInputAreaLayoutListener(
                            this@PlPhoneInputFrag,
                            it
                        )
                    )
                }
            } else {
                PhoneLoginLogger.log("PhoneLoginHelper", "changeAreaH")
                adjustLayoutHeight()
            }
        }
    }

    /**
     * The fragment keeps running through configuration changes it receives here. updateAreaHeight
     * re-applies the tablet heights for the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateAreaHeight()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.pl_frag_input_phone_layout, container, false)

        // 逐个查找必需的子 View，缺少任意一个时抛出异常
        var missingId = R.id.agreeInfo
        // missingId is updated before each lookup. When a lookup fails, return@run skips the rest,
        // and the exception after the block names exactly the first missing view. Some ids, such
        // as clTopTitle, flAli and the icon and label views, are only checked for presence and are
        // not stored.
        run {
            val agreeInfo = ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.btnGetPhone
            val btnGetPhone = ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.clTopTitle
            ViewFinder.findChildViewById<ConstraintLayout>(missingId, rootView) ?: return@run
            missingId = R.id.close
            val close = ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            missingId = R.id.csBottomRoot
            val csBottomRoot = ViewFinder.findChildViewById<ConstraintLayout>(missingId, rootView) ?: return@run
            missingId = R.id.etInputPhone
            val etInputPhone = ViewFinder.findChildViewById<AppCompatEditText>(missingId, rootView) ?: return@run
            missingId = R.id.flAli
            ViewFinder.findChildViewById<FrameLayout>(missingId, rootView) ?: return@run
            missingId = R.id.ivClearInput
            val ivClearInput = ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            missingId = R.id.ivGoAliLogin
            ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            missingId = R.id.ivGoHonorLogin
            ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            missingId = R.id.ivGoHwLogin
            ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            missingId = R.id.ivGoWxLogin
            ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            missingId = R.id.llGoAliLogin
            val llGoAliLogin = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.llGoHonorLogin
            val llGoHonorLogin = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.llGoHwLogin
            val llGoHwLogin = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.llGoWxLogin
            val llGoWxLogin = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.llInputArea
            val llInputArea = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.llInputPhoneArea
            val llInputPhoneArea = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.llPhoneParent
            val llPhoneParent = ViewFinder.findChildViewById<LinearLayout>(missingId, rootView) ?: return@run
            missingId = R.id.multipleIvAgree
            val multipleIvAgree = ViewFinder.findChildViewById<AppCompatImageView>(missingId, rootView) ?: return@run
            // The layout root must be a PlHideBordView, otherwise this cast throws. The same
            // object fills both root and phFroot in the binding.
            val phFroot = rootView as PlHideBordView
            missingId = R.id.tvGoAliLogin
            ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.tvGoHonorLogin
            ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.tvGoHwLogin
            ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.tvGoWxLogin
            ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.tvPhoneInfo
            val tvPhoneInfo = ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.tvPrefix
            val tvPrefix = ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById<AppCompatTextView>(missingId, rootView) ?: return@run
            missingId = R.id.viewHolder
            val viewHolder = ViewFinder.findChildViewById<View>(missingId, rootView) ?: return@run
            binding = PhoneInputBinding(
                root = phFroot,
                agreeInfo = agreeInfo,
                btnGetPhone = btnGetPhone,
                close = close,
                csBottomRoot = csBottomRoot,
                etInputPhone = etInputPhone,
                ivClearInput = ivClearInput,
                llGoAliLogin = llGoAliLogin,
                llGoHonorLogin = llGoHonorLogin,
                llGoHwLogin = llGoHwLogin,
                llGoWxLogin = llGoWxLogin,
                llInputArea = llInputArea,
                llInputPhoneArea = llInputPhoneArea,
                llPhoneParent = llPhoneParent,
                multipleIvAgree = multipleIvAgree,
                phFroot = phFroot,
                tvPhoneInfo = tvPhoneInfo,
                tvPrefix = tvPrefix,
                tvTitle = tvTitle,
                viewHolder = viewHolder
            )
            // Because run is inline, this return leaves onCreateView itself. Reaching the code
            // after the block therefore always means a lookup failed.
            return phFroot
        }
        // Example: if etInputPhone is absent, missingId still holds R.id.etInputPhone, and the
        // message carries that id's full resource name.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs only when the fragment instance is destroyed, not when just its view is. A recreated
     * view gets the earlier checkbox state back through applyPrivacyState.
     */
    override fun onDestroy() {
        privacyChecked = false
        super.onDestroy()
    }


    /**
     * Detaches the watcher that onViewCreated added. The binding field itself is left as it is.
     */
    override fun onDestroyView() {
        binding?.etInputPhone?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    /**
     * Order matters here. initView runs before styling, and listeners, agreement text and privacy
     * state come after. The TypedArray is recycled last, once applyPrivacyText has read from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // If obtainStyledAttributes throws, ta stays null and the whole styling block is skipped,
        // leaving layout defaults. The filter, watcher and click handlers are still set up.
        var ta: TypedArray? = null
        try {
            ta = requireContext().obtainStyledAttributes(
                PhoneLoginHelper.mPhoneStyleRes,
                R.styleable.PhonePage
            )
        } catch (e: Exception) {
        }

        binding?.let { bind ->
            ta?.run {

                // An attribute is applied only when present. Strings must also be non-blank, so an
                // empty attribute keeps the layout's own text.
                bind.close.run {
                    getDrawable(R.styleable.PhonePage_pn_back_icon)?.let { setImageDrawable(it) }
                }

                bind.tvTitle.run {
                    getString(R.styleable.PhonePage_pn_title_name)
                        ?.takeIf { !it.isBlank() }
                        ?.let { text = it }
                    getColorStateList(R.styleable.PhonePage_pn_title_color)
                        ?.let { setTextColor(it) }
                }

                bind.tvPhoneInfo.run {
                    getString(R.styleable.PhonePage_pn_title_info_text)
                        ?.takeIf { !it.isBlank() }
                        ?.let { text = it }
                    getColorStateList(R.styleable.PhonePage_pn_title_info_color)
                        ?.let { setTextColor(it) }
                }

                bind.tvPrefix.run {
                    getString(R.styleable.PhonePage_pn_phone_prefix_text)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { text = it }
                    getColorStateList(R.styleable.PhonePage_pn_phone_prefix_text_color)
                        ?.let { setTextColor(it) }
                }

                bind.etInputPhone.run {
                    getString(R.styleable.PhonePage_pn_input_text_hint_info)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { hint = it }
                    getColorStateList(R.styleable.PhonePage_pn_input_text_hint_color)
                        ?.let { setHintTextColor(it) }

                    // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to
                    // avoid a second conversion. Unlike colors and text, the size is always set,
                    // falling back to 14f.dp when the attribute is missing.
                    getDimension(
                        R.styleable.PhonePage_pn_input_text_size,
                        14f.dp.toFloat()
                    ).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }

                    getColorStateList(R.styleable.PhonePage_pn_input_text_color)
                        ?.let { setTextColor(it) }
                }

                bind.ivClearInput.run {
                    getDrawable(R.styleable.PhonePage_pn_clear_input_icon)?.let { setImageDrawable(it) }

                }
                bind.llInputArea.run {
                    getDrawable(R.styleable.PhonePage_pn_input_area_bg)?.let {
                        background = it
                    }
                }

                bind.multipleIvAgree.run {
                    getDrawable(R.styleable.PhonePage_pn_sel_img_state)?.let {
                        setImageDrawable(it)
                    }
                }
                bind.agreeInfo.run {
                    getDimension(
                        R.styleable.PhonePage_pn_deal_text_size,
                        12f.dp.toFloat()
                    ).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    getColorStateList(R.styleable.PhonePage_pn_deal_text_custom_color)
                        ?.let { setTextColor(it) }
                }

                bind.btnGetPhone.run {
                    getString(R.styleable.PhonePage_pn_button_text)
                        ?.takeIf { it.isNotBlank() }
                        ?.let { text = it }
                    getDimension(
                        R.styleable.PhonePage_pn_button_text_size,
                        16f.dp.toFloat()
                    ).let { setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
                    getColorStateList(R.styleable.PhonePage_pn_button_text_color)
                        ?.let { setTextColor(it) }
                    val bg = ta?.getDrawable(R.styleable.PhonePage_pn_button_bg)
                    bg?.let { background = bg }
                }
            }

            // BlankInputFilter2 is appended to a copy of the existing filters rather than
            // replacing them, so filters already set on the field stay in effect.
            bind.etInputPhone.run {
                filters = filters.toMutableList().run {
                    add(BlankInputFilter2())
                    toTypedArray()
                }

                // The watcher gets both the fragment and the binding. It is stored in textWatcher
                // so the same instance can be removed in onDestroyView.
                textWatcher = PhoneInputWatcher(this@PlPhoneInputFrag, bind)
                addTextChangedListener(textWatcher)
            }

            bind.close.setOnClickListener { onCloseClick(this@PlPhoneInputFrag, it) }
            bind.ivClearInput.setOnClickListener {
                clearInput(bind, it)
            }
            // The get button uses a PhoneInputClickListener object, built from the fragment and
            // binding, rather than a lambda.
            bind.btnGetPhone.setOnClickListener(
                PhoneInputClickListener(
                    this@PlPhoneInputFrag,
                    bind
                )
            )

            // Any exception while building the agreement text is swallowed, leaving agreeInfo with
            // its layout text. applyPrivacyState still runs afterwards.
            try {
                applyPrivacyText(bind, ta)
            } catch (e: Exception) {
            }
            applyPrivacyState()
        }

        // Recycling here, and not earlier, keeps ta usable during applyPrivacyText.
        ta?.recycle()
    }


    /**
     * Builds the agreement sentence from str_pl_code_verify_user_info with both names in 《》
     * brackets. Each bracketed name gets its own span, and the fragment is passed to both span
     * objects as their listener.
     */
    fun applyPrivacyText(
        bind: PhoneInputBinding,
        ta: TypedArray?
    ) {
        var privacyPolicyName =
            ta?.getString(R.styleable.PhonePage_pn_privacy_policy_text)
                ?: getString(R.string.str_pl_privacy_policy)
        // The ?: above only covers a missing attribute. This check also falls back when the
        // attribute is present but blank.
        if (privacyPolicyName.isBlank()) {
            privacyPolicyName = requireActivity().getString(R.string.str_pl_privacy_policy)
        }
        val privacyPolicyUrl =
            ta?.getString(R.styleable.PhonePage_pn_privacy_policy_url)
        var msaProtocolName =
            ta?.getString(R.styleable.PhonePage_pn_user_agreement_text)
                ?: getString(R.string.str_pl_str_protocol)
        if (msaProtocolName.isBlank()) {
            msaProtocolName = requireActivity().getString(R.string.str_pl_str_protocol)
        }
        val msaProtocolUrl =
            ta?.getString(R.styleable.PhonePage_pn_user_agreement_url)
        // The default highlight is color_2782FF, used both when the attribute is missing and when
        // ta is null.
        val highlightColor = ta?.getColor(
            R.styleable.PhonePage_pn_deal_text_url_area_color,
            ContextCompat.getColor(
                requireContext(), R.color.color_2782FF
            )
        ) ?: ContextCompat.getColor(requireContext(), R.color.color_2782FF)


        // The brackets are part of the span range, so they are clickable too. Example: name
        // "Privacy" gives "《Privacy》", length 9; found at index 10, its span covers 10 to 19.
        val finalPrivacyName = "《$privacyPolicyName》"
        val finalMsaProtocolName = "《$msaProtocolName》"

        val protocolPrefixInfo = requireActivity().getString(
            R.string.str_pl_code_verify_user_info,
            finalPrivacyName,
            finalMsaProtocolName
        )
        val protocolContent = SpannableString(protocolPrefixInfo)

        // If the formatted sentence lacks a name, indexOf returns -1 and setSpan throws. The try
        // around applyPrivacyText in onViewCreated catches that.
        val protocolStart = protocolPrefixInfo.indexOf(finalPrivacyName)
        val phoneStart = protocolPrefixInfo.indexOf(finalMsaProtocolName)

        val privacyClickListener = PrivacyClickListener(
            highlightColor = highlightColor,
            listener = this,
            privacyPolicyName = privacyPolicyName,
            privacyPolicyUrl = privacyPolicyUrl
        )
        val protocolClickListener =
            ProtocolClickListener(
                highlightColor = highlightColor,
                listener = this,
                msaProtocolName = msaProtocolName,
                msaProtocolUrl = msaProtocolUrl
            )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        protocolContent.apply {
            setSpan(
                privacyClickListener,
                protocolStart,
                protocolStart + finalPrivacyName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                protocolClickListener,
                phoneStart,
                phoneStart + finalMsaProtocolName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod routes taps on the text to its clickable spans. The transparent
        // highlight hides the background drawn while a span is pressed.
        bind.agreeInfo.run {
            text = protocolContent
            movementMethod = LinkMovementMethod.getInstance()
            this.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Pushes privacyChecked to the icon and to PhoneLoginHelper, so a recreated view shows the
     * stored state. It then picks tablet insets or the phone keyboard callback to drive
     * adjustForKeyboard.
     */
    fun applyPrivacyState() {
        binding?.multipleIvAgree?.isSelected = privacyChecked
        PhoneLoginHelper.smsPrivacyState = privacyChecked

        // Taps flip the icon's selected state through onPrivacyCheckToggle. That selected state is
        // what onGetPhoneClick checks.
        binding?.multipleIvAgree?.setOnClickListener {
            onPrivacyCheckToggle(this@PlPhoneInputFrag, it)
        }

        // On tablets the inset listener on the root supplies the keyboard height.
        if (requireContext().isTablet()) {
            binding?.let { bind ->
                ViewCompat.setOnApplyWindowInsetsListener(bind.root) { v, windowInsets ->
                    onApplyInsets(this@PlPhoneInputFrag, bind, v, windowInsets)
                }
            }
        } else {
            //软键盘监听
            DeviceHelper.removeKeyboardListener(requireActivity().window)
            val activity: Activity = requireActivity()
            // The old keyboard listener is removed from the window first, so recreating the view
            // leaves only one active listener.
            DeviceHelper.addKeyboardListener(
                activity.window,
                KeyboardHeightCallback { height ->
                    onKeyboardHeightChanged(this@PlPhoneInputFrag, height)
                }
            )
        }
    }


    /**
     * Tablet-only sizing of the spacer (viewHolder) and the input panel (llPhoneParent). Inside
     * the let block, bottomHeight means the llPhoneParent view, not the field of the same name.
     */
    fun adjustLayoutHeight() {
        val context: Context = requireActivity()
        // 获取屏幕高度
        val metrics = DisplayMetrics()
        val windowManager =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // Screen height comes from the default display in pixels.
        val screenHeight = metrics.heightPixels
        //屏幕安全预留
        val reserveHeight = 28f.dp
        //底部栏最大高度
        val maxBottomHeight = 458f.dp
        //顶部最小高度
        val maxTopHeight = 200f.dp
        //底部栏高度
        val bottomLayoutHeight = areaHeight + bottomHeight + reserveHeight

        binding?.let {
            val topHeight = it.viewHolder
            val bottomHeight = it.llPhoneParent
            // Screens taller than maxBottomHeight get a fixed panel of 458f.dp and a top spacer of
            // 200f.dp.
            if (screenHeight > maxBottomHeight) {
                // 屏幕高度大于最大底部高度，设置底部为最大高度
                bottomHeight.layoutParams = bottomHeight.layoutParams.apply {
                    height = maxBottomHeight
                }
                topHeight.layoutParams = topHeight.layoutParams.apply {
                    height = maxTopHeight
                }
            } else {
                // 屏幕高度小于等于最大底部高度，同比缩小布局
                bottomHeight.layoutParams = bottomHeight.layoutParams.apply {
                    height = bottomLayoutHeight
                }
                topHeight.layoutParams = topHeight.layoutParams.apply {
                    // The spacer is half the panel. Example: areaHeight 300, bottomHeight 400 and
                    // a reserve of 56 px give a panel of 756 and a spacer of 378; the Float
                    // division is truncated by toInt.
                    height = (bottomLayoutHeight / 2F).toInt()
                }
            }
        }
    }

    /**
     * Handlers take the fragment and binding as arguments instead of reading the fragment's
     * fields.
     */
    companion object {
        /** A tap on one of the page's own buttons, told apart by the view. */
        fun onViewClick(bind: PhoneInputBinding, frag: PlPhoneInputFrag, v: View?) {
            // A null view is ignored. A view that is not one of the four listed falls through the
            // when with no effect.
            v ?: return
            when (v) {
                bind.ivClearInput -> clearInput(bind, v)
                bind.close -> onCloseClick(frag, v)
                bind.btnGetPhone -> onGetPhoneClick(bind, frag, v)
                bind.multipleIvAgree -> onPrivacyCheckToggle(frag, v)
            }
        }

        /**
         * setText("") counts as an edit, so the text watcher attached to the field is notified as
         * well.
         */
        fun clearInput(bind: PhoneInputBinding, v: View) {
            bind.etInputPhone.setText("")
        }

        /**
         * onClose("sms_login") is reported before the activity finishes.
         */
        fun onCloseClick(frag: PlPhoneInputFrag, v: View) {
            try {
                PhoneLoginHelper.mPlCallback?.onClose("sms_login")
                // If the fragment is detached, requireActivity throws after the callback has
                // already fired, and the catch hides the error.
                frag.requireActivity().finish()
            } catch (e: Exception) {
            }
        }

        fun onProtocolClick(v: View) {
            PhoneLoginHelper.mPlCallback?.onAliClick("sms_login")
        }

        fun onHelperClick(v: View) {
            PhoneLoginHelper.mPlCallback?.onHonorClick("sms_login")
        }

        fun onRegisterClick(v: View) {
            PhoneLoginHelper.mPlCallback?.onWeiXinClick("sms_login")
        }

        fun onHelpClick(v: View) {
            PhoneLoginHelper.mPlCallback?.onHuaweiClick("sms_login")
        }

        /**
         * The agreement icon's selected state decides the path. Exceptions on either path are
         * swallowed, so the tap then does nothing visible.
         */
        fun onGetPhoneClick(bind: PhoneInputBinding, frag: PlPhoneInputFrag, v: View) {
            try {
                // Selected means agreed, so the code request starts at once. Otherwise
                // PrivacyConfirmDialog is shown with a PhoneInputSelectAction bound to the
                // fragment.
                if (bind.multipleIvAgree.isSelected) {
                    frag.loginWithPhone()
                } else {
                    // 未勾选协议时先弹出确认框
                    val context = frag.requireContext()
                    val action = PhoneInputSelectAction(frag)
                    PrivacyConfirmDialog(context, action).show()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * The view is flipped first, then its new state is copied to the fragment and to
         * PhoneLoginHelper, so all three agree.
         */
        fun onPrivacyCheckToggle(frag: PlPhoneInputFrag, v: View) {
            v.isSelected = !v.isSelected
            frag.privacyChecked = v.isSelected
            PhoneLoginHelper.smsPrivacyState = frag.privacyChecked
        }

        /**
         * Phone path: nothing moves while the fragment has no binding.
         */
        fun onKeyboardHeightChanged(
            frag: PlPhoneInputFrag,
            height: Int
        ) {
            frag.binding?.let { adjustForKeyboard(it, height) }
        }

        /**
         * When the IME is hidden, the height passed on is 0, which makes adjustForKeyboard clear
         * the shift.
         */
        fun onApplyInsets(
            frag: PlPhoneInputFrag,
            bind: PhoneInputBinding,
            v: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Only visibility and the bottom ime inset are read; other inset types do not affect
            // the shift.
            val imeVisible = windowInsets
                .isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight =
                if (imeVisible) windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0

            adjustForKeyboard(bind, imeHeight)

            // The insets are returned as received, not consumed.
            return windowInsets
        }

        /**
         * A positive height means the keyboard is showing. kHeight is the root height left above
         * the keyboard, and btnDistance is the button's unshifted bottom edge in window coordinates.
         * For example, with root 2000, keyboard 800, button top 1150 and button height 120, kHeight is
         * 1200 and btnDistance is 1270, so llPhoneParent moves up by 70. The view is only moved
         * when the button would be covered.
         */
        fun adjustForKeyboard(bind: PhoneInputBinding, height: Int) {
            PhoneLoginLogger.log("PhoneLoginHelper", "phone-k-height:$height")

            val rootHeight: Int = bind.phFroot.height

            val location =
                IntArray(2)
            bind.btnGetPhone.getLocationInWindow(location)

            val btnHeight: Int = bind.btnGetPhone.height

            PhoneLoginLogger.log("PhoneLoginHelper", "phone-rootHeight:$rootHeight -- btnHeight:$btnHeight")
            PhoneLoginLogger.log("PhoneLoginHelper", "phone-btn-top:${location[1]}")

            val input = bind.llPhoneParent

            if (height > 0) {
                val kHeight =
                    rootHeight - height
                // Adding back the current shift measures the button where it would be unshifted,
                // so repeated calls do not compound. Example: with the panel already at -70 the
                // button top reads 1080, and 120 + 1080 + 70 gives 1270 again.
                val btnDistance = btnHeight + location[1] - input.translationY.toInt()
                PhoneLoginLogger.log("PhoneLoginHelper", "phone-kHeight:$kHeight -- btnDistance:$btnDistance")
                // When the button already clears the keyboard, the existing translation is left
                // unchanged.
                if (btnDistance > kHeight) {
                    input.translationY =
                        -(btnDistance - kHeight).toFloat()
                }
            } else {
                // A zero or negative height counts as no keyboard and returns the panel to its
                // resting place.
                input.translationY = 0f
            }
        }
    }

    /**
     * Reads the input, encrypts it, checks network state and starts the verify-code request. Both
     * the plain and the encrypted number are passed to requestVerifyCodeCoroutine.
     */
    fun loginWithPhone() {
        // Surrounding spaces are trimmed. A missing binding or text gives an empty string, not
        // null.
        val phone = binding?.etInputPhone?.text?.toString()?.trim().orEmpty()
        PhoneLoginLogger.log("PhoneLoginHelper", "phone-phone:$phone")
        val entryPhone = phone.encryptPhone()
        PhoneLoginLogger.log("PhoneLoginHelper", "phone-entry:\n$entryPhone\n")
        val monitor = NetworkMonitor.instance
        // On API 24 and above the monitor's networkAvailable property is used; older releases call
        // checkNetworkAvailable.
        val netState =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                monitor.networkAvailable
            } else {
                monitor.checkNetworkAvailable()
            }
        PhoneLoginLogger.log("PhoneLoginHelper", "netState:$netState")

        // lifecycleScope cancels the request when the fragment is destroyed.
        lifecycleScope.launch { requestVerifyCodeCoroutine(this@PlPhoneInputFrag, entryPhone, phone) }
    }
}
