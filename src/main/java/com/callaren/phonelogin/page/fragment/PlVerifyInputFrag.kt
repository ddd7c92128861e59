/*
 * Shows the page where the user types a verification code. onCreateView looks up the required
 * child views and wraps them in a VerifyInputBinding, or throws naming the first id it could not
 * find. onViewCreated styles those views from the attributes in PhoneLoginHelper.mVerifyStyleRes,
 * starts the resend countdown, attaches the input watcher and filter, shows the masked phone
 * number and routes clicks to the companion handlers. Those handlers launch coroutines that submit
 * the code or request a new one, using the phone number after encryptPhone. A keyboard listener
 * slides verifyParent up so the confirm button stays visible, and on tablets the layout height
 * also depends on the measured areaHeight. The nullable binding is shared by all of this and is
 * cleared in onDestroyView.
 */
package com.callaren.phonelogin.page.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.widget.PlHideBordView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import phonelogin.ui.BlankInputFilter
import phonelogin.ui.DeviceHelper
import phonelogin.ui.InputTextWatcher
import phonelogin.ui.LoadingDialog
import phonelogin.ui.NetworkMonitor
import phonelogin.ui.VerifyInputBinding
import phonelogin.ui.VerifyLayoutListener
import ui.encryptPhone
import ui.isTablet
import ui.loge

import util.DimenUtils

import phone.login.CountdownTextUpdater
import phone.login.CountDownTickHandler
import phone.login.phoneArgProvider
import phone.login.ResendButtonReset
import phone.login.submitVerifyCodeCoroutine
import phone.login.VerifyCodeRequester

/**
 * @description : 验证码输入基础页面
 */
class PlVerifyInputFrag : Fragment(), Bean {
    /**
     * The click handlers take the fragment as an explicit parameter and reach its private binding
     * and phone from here.
     */
    companion object {
        const val EXTRA_PHONE = "extra_phone"

        /** The close icon. */
        fun onBackClick(frag: PlVerifyInputFrag, view: View?) {
            // findNavController throws when the fragment is not hosted by a NavHostFragment, and
            // that exception and any other are swallowed here, so tapping close never crashes the
            // page.
            try {
                frag.findNavController().navigateUp()
            } catch (e: Exception) {
            }
        }

        /** The confirm button: submits the code. */
        fun onSubmitClick(frag: PlVerifyInputFrag, view: View?) {
            // Once onDestroyView has run, binding is null and the click does nothing.
            val it = frag.binding ?: return
            val inputCode = it.codeInput.text?.toString() ?: ""
            // A null result from encryptPhone becomes an empty string, so a missing encrypted
            // phone and a blank code both stop the submission.
            var entryPhone = encryptPhone(frag.phone) ?: ""
            if (!inputCode.isBlank() && !entryPhone.isBlank()) {
                // Logs network availability, reading the networkAvailable property on API 24 and
                // above and calling isNetworkAvailable() below it.
                loge(
                    "PhoneLoginHelper", "netState:${
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            NetworkMonitor.instance.networkAvailable
                        } else NetworkMonitor.instance.isNetworkAvailable()
                    }"
                )
                // This runs in the fragment's lifecycleScope, not the view's, so a submission
                // continues after the view is destroyed until the fragment itself is destroyed.
                frag.lifecycleScope.launch { submitVerifyCodeCoroutine(frag, entryPhone, inputCode) }
            }
        }

        /** The resend text: asks for the next code. */
        fun onNextClick(frag: PlVerifyInputFrag, view: View?) {
            // Unlike onSubmitClick, this handler has no blank check: a null encrypted phone is
            // still sent to the requester as an empty string.
            loge("PhoneLoginHelper", "phone:${frag.phone}")
            var entryPhone = encryptPhone(frag.phone)
            loge("PhoneLoginHelper", "entry:\n${entryPhone}\n")
            loge(
                "PhoneLoginHelper", "netState:${
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        NetworkMonitor.instance.networkAvailable
                    } else NetworkMonitor.instance.isNetworkAvailable()
                }"
            )
            frag.lifecycleScope.launch { VerifyCodeRequester(frag, entryPhone ?: "").request() }
        }
    }

    /**
     * Set only when every required view is found in onCreateView. It is null before that and after
     * onDestroyView, so all access goes through safe calls.
     */
    private var binding: VerifyInputBinding? = null
    /**
     * Kept so that onDestroyView can remove the same watcher instance from the input.
     */
    private var textWatcher: InputTextWatcher? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Both string resource ids come from the style in onViewCreated, with the library's default
     * strings as fallbacks.
     */
    internal var retryTextRes: Int? = null
    internal var retryEndTextRes: Int? = null
    /**
     * Countdown length in seconds. The style value replaces it in onViewCreated before the
     * countdown starts.
     */
    internal var countDownTime = 120

    /**
     * Emits time, time-1, …, 0, which is time+1 values, with a one-second delay after each one,
     * including the last. For example, time=2 emits 2, 1, 0 over about three seconds, and end runs
     * one second after the 0 tick.
     */
    @ExperimentalCoroutinesApi
    fun countDown(
        time: Int = 5, start: (scope: CoroutineScope) -> Unit,
        end: () -> Unit, next: (Int) -> Unit
    ) {
        // viewLifecycleOwner throws if there is no view, so this may only be called between
        // onCreateView and onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            flow {
                for (i in 0..time) {
                    emit(time - i)
                    delay(1000)
                }
            }.onStart {
                // this@launch is the launch scope, not the flow collector, so start gets a
                // CoroutineScope tied to the fragment's view lifecycle.
                start.invoke(this@launch)
            }.onCompletion {
                // onCompletion also runs when lifecycleScope cancels the flow, so end is invoked
                // when the fragment's view is destroyed mid-countdown too.
                end.invoke()
            }.collect {
                next.invoke(it)
            }
        }
    }

    /**
     * Computed on first access, which happens in a click handler or when the phone number is
     * masked in onViewCreated.
     */
    private val phone by lazy { phoneArgProvider(this) }

    @JvmField
    var areaHeight = 0

    /**
     * Reuses the existing dialog if there is one. When the fragment is detached, requireActivity
     * throws, and the exception is swallowed so no dialog appears.
     */
    internal fun showLoading() {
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
     * The dialog reference is dropped, so the next showLoading builds a fresh LoadingDialog.
     */
    internal fun hideLoading() {
        PhoneLoginHelper.mLoadDialogCallback
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Passes countDownTime - 1 because countDown emits one more value than its argument. With 120,
     * it ticks 119 down to 0, which is 120 ticks. Nothing starts when binding is null.
     */
    internal fun startVerifyCountDown() {
        binding?.resendText?.let { resendText ->
            countDown(
                countDownTime - 1,
                CountdownTextUpdater(resendText, this),
                ResendButtonReset(resendText, this),
                CountDownTickHandler(resendText, this)
            )
        }
    }

    /**
     * Only tablets recompute the layout height on a configuration change, using the same
     * areaHeight branch as onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!requireContext().isTablet()) return
        binding?.let { mBinding ->
            loge("PhoneLoginHelper", "mAreaH:${areaHeight}")
            if (areaHeight == 0) {
                mBinding.inputVerifyArea.viewTreeObserver.addOnGlobalLayoutListener(
                    VerifyLayoutListener(
                        this,
                        mBinding
                    )
                )
            } else {
                adjustLayoutHeight(mBinding)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.pl_frag_input_verify_layout, container, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.btnGetSubmit
        // On success the block returns the root from onCreateView. Any missing view exits the
        // block through return@run and reaches the throw below.
        run {
            val confirmButton =
                ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.etInputVerify
            val codeInput =
                ViewBindings.findChildViewById<AppCompatEditText>(rootView, missingId) ?: return@run
            missingId = R.id.ivClose
            val closeIcon =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@run
            missingId = R.id.llInputArea
            val inputArea =
                ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = R.id.llInputVerifyArea
            val inputVerifyArea =
                ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            missingId = R.id.llVerifyParent
            val verifyParent =
                ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@run
            // The layout's root must be a PlHideBordView, otherwise this cast throws
            // ClassCastException. The same instance is passed as both the first and eighth binding
            // arguments.
            val rootLayout = rootView as PlHideBordView
            missingId = R.id.tvPhoneInfo
            val phoneInfo =
                ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.tvResetGetVerify
            val resendText =
                ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.tvTitle
            val titleText =
                ViewBindings.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@run
            missingId = R.id.viewHolder
            val viewHolder =
                ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@run
            binding = VerifyInputBinding(
                rootLayout, confirmButton, codeInput, closeIcon, inputArea, inputVerifyArea,
                verifyParent, rootLayout, phoneInfo, resendText, titleText, viewHolder
            )
            // Returning the root from inside run returns from onCreateView itself, so the throw
            // below runs only when a lookup failed.
            return rootLayout
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The watcher is removed while binding is still available, before binding is cleared.
     */
    override fun onDestroyView() {
        binding?.let {
            textWatcher?.let { watcher ->
                it.codeInput.removeTextChangedListener(watcher)
            }
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PhoneLoginHelper.mPlCallback?.onPageShow()
        // If the styled attributes cannot be obtained, typedArray is null and every styling step
        // below is skipped. Only the retry texts fall back to the default strings and
        // countDownTime to 120.
        val typedArray = try {
            requireContext().obtainStyledAttributes(
                PhoneLoginHelper.mVerifyStyleRes,
                R.styleable.VerifyPage
            )
        } catch (e: Exception) {
            null
        }
        // Everything below, including the countdown and the click wiring, runs only when
        // onCreateView produced a binding.
        binding?.let {
            typedArray?.getDrawable(R.styleable.VerifyPage_pn_back_icon)?.let { backIcon ->
                it.closeIcon.setImageDrawable(backIcon)
            }
            typedArray?.getString(R.styleable.VerifyPage_pn_title_name)?.let { titleName ->
                if (titleName.isNotBlank()) it.titleText.setText(titleName)
            }
            typedArray?.getColorStateList(R.styleable.VerifyPage_pn_title_color)?.let { titleColor ->
                it.titleText.setTextColor(titleColor)
            }
            typedArray?.getColorStateList(R.styleable.VerifyPage_pn_title_info_color)
                ?.let { titleInfoColor ->
                    it.phoneInfo.setTextColor(titleInfoColor)
                }
            typedArray?.getString(R.styleable.VerifyPage_pn_input_text_hint_info)?.let { hintName ->
                if (hintName.isNotBlank()) it.codeInput.setHint(hintName)
            }
            typedArray?.getColorStateList(R.styleable.VerifyPage_pn_input_text_hint_color)
                ?.let { hintColor ->
                    it.codeInput.setHintTextColor(hintColor)
                }
            // getDimension returns pixels, and the default is 14dp converted to px. Setting the
            // size with COMPLEX_UNIT_PX keeps the value from being scaled again.
            typedArray?.getDimension(
                R.styleable.VerifyPage_pn_input_text_size,
                DimenUtils.dpToPx(14f).toFloat()
            )?.let { textSize ->
                it.codeInput.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize
                )
            }
            typedArray?.getColorStateList(R.styleable.VerifyPage_pn_input_text_color)
                ?.let { inputTextColor ->
                    it.codeInput.setTextColor(inputTextColor)
                }
            typedArray?.getDrawable(R.styleable.VerifyPage_pn_input_area_bg)?.let { inputBg ->
                it.inputArea.background = inputBg
            }
            // getResourceId returns the default when the attribute is not set in the style, and
            // the elvis operator covers a null typedArray.
            retryTextRes = typedArray?.getResourceId(
                R.styleable.VerifyPage_pn_verify_retry_text,
                R.string.str_pl_count_time_reset
            ) ?: R.string.str_pl_count_time_reset
            retryEndTextRes = typedArray?.getResourceId(
                R.styleable.VerifyPage_pn_verify_retry_end_text,
                R.string.str_pl_et_phone_code_text
            ) ?: R.string.str_pl_et_phone_code_text
            // The resend text starts out showing the end text, and its size and color are styled
            // here, before the countdown changes it.
            retryEndTextRes?.let { resId ->
                val text = getString(resId)
                it.resendText.text = text
                typedArray?.getDimension(
                    R.styleable.VerifyPage_pn_verify_retry_text_size,
                    DimenUtils.dpToPx(14f).toFloat()
                )?.let { textSize ->
                    it.resendText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textSize
                    )
                }
                typedArray?.getColorStateList(R.styleable.VerifyPage_pn_verify_retry_text_color)
                    ?.let { textColor ->
                        it.resendText.setTextColor(textColor)
                    }
            }
            // Must be assigned before startVerifyCountDown below, otherwise the countdown would
            // always use 120 seconds.
            countDownTime = typedArray?.getInt(R.styleable.VerifyPage_pn_verify_retry_time, 120)
                ?: 120
            typedArray?.getString(R.styleable.VerifyPage_pn_button_text)?.let { buttonText ->
                if (buttonText.isNotBlank()) it.confirmButton.text = buttonText
            }
            typedArray?.getDimension(
                R.styleable.VerifyPage_pn_button_text_size,
                DimenUtils.dpToPx(16f).toFloat()
            )?.let { textSize ->
                it.confirmButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize
                )
            }
            typedArray?.getColorStateList(R.styleable.VerifyPage_pn_button_text_color)
                ?.let { buttonTextColor ->
                    it.confirmButton.setTextColor(buttonTextColor)
                }
            typedArray?.getDrawable(R.styleable.VerifyPage_pn_button_bg)?.let { buttonBg ->
                it.confirmButton.background = buttonBg
            }
            startVerifyCountDown()
            textWatcher = InputTextWatcher(it)
            it.codeInput.addTextChangedListener(textWatcher)
            // Appends BlankInputFilter to the filters already on the field, such as any length
            // limit from the layout, instead of replacing them.
            var inputFilters = it.codeInput.filters
            var finalFilters = ArrayList(inputFilters.asList())
            finalFilters.add(BlankInputFilter())
            it.codeInput.filters = finalFilters.toTypedArray()
            val originPhone = phone
            // The first three and last four digits of each run of 11 digits are kept. For example,
            // 13812345678 becomes 138****5678, and a string with fewer than 11 digits passes
            // through unchanged.
            val pattern = "(\\d{3})\\d{4}(\\d{4})".toPattern()
            val matcher = pattern.matcher(originPhone)
            val finalPhone = matcher.replaceAll("$1****$2")
            // The format argument is "86" placed directly before the masked number. This step is
            // skipped entirely when typedArray is null.
            typedArray?.getResourceId(
                R.styleable.VerifyPage_pn_title_info_text,
                R.string.str_pl_code_verify_phone_text
            )?.let { infoRes ->
                it.phoneInfo.setText(getString(infoRes, "86" + finalPhone))
            }
            it.closeIcon.setOnClickListener { v -> onBackClick(this, v) }
            // 按钮区域，点击确认按钮
            it.confirmButton.setOnClickListener { v -> onSubmitClick(this, v) }
            // 验证码获取
            it.resendText.setOnClickListener { v -> onNextClick(this, v) }
        }
        // Called after binding is set, because the listeners it registers need binding.
        setupInsetsListener()
        if (requireContext().isTablet()) {
            binding?.let { mBinding ->
                loge("PhoneLoginHelper", "mAreaH:${areaHeight}")
                if (areaHeight == 0) {
                    mBinding.inputVerifyArea.viewTreeObserver.addOnGlobalLayoutListener(
                        VerifyLayoutListener(
                            this,
                            mBinding
                        )
                    )
                } else {
                    adjustLayoutHeight(mBinding)
                }
            }
        }

        // Recycled last, after every read from typedArray, since a TypedArray cannot be used once
        // it is recycled.
        typedArray?.recycle()
    }

    /**
     * On a display taller than 458dp, verifyParent is fixed at 458dp and viewHolder at 200dp.
     * Otherwise verifyParent takes areaHeight and viewHolder half of it, so areaHeight 700 gives
     * viewHolder 350.
     */
    fun adjustLayoutHeight(mBinding: VerifyInputBinding) {
        val areaH458 = DimenUtils.dpToPx(458f)
        val areaH200 = DimenUtils.dpToPx(200f)
        val context: Context = requireActivity()
        val metrics = DisplayMetrics()
        val windowManager =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        val totalH = metrics.heightPixels
        loge("PhoneLoginHelper", "totalH:${totalH}")
        if (totalH > areaH458) {
            mBinding.verifyParent.layoutParams = mBinding.verifyParent.layoutParams.apply {
                height = areaH458
            }
            mBinding.viewHolder.layoutParams = mBinding.viewHolder.layoutParams.apply {
                height = areaH200
            }
        } else {
            mBinding.verifyParent.layoutParams = mBinding.verifyParent.layoutParams.apply {
                height = areaHeight
            }
            mBinding.viewHolder.layoutParams = mBinding.viewHolder.layoutParams.apply {
                height = (areaHeight / 2f).toInt()
            }
        }
    }

    /**
     * 设置 WindowInsets 监听器：底部获取键盘高度
     */
    private fun setupInsetsListener() {
        // Tablets read the keyboard height from window insets. Other devices use DeviceHelper's
        // keyboard listener on the activity window.
        if (requireActivity().isTablet()) {
            binding?.let { mBinding ->
                ViewCompat.setOnApplyWindowInsetsListener(
                    mBinding.root
                ) { v, insets ->
                    val imeHeight =
                        if (insets.isVisible(WindowInsetsCompat.Type.ime())) insets.getInsets(
                            WindowInsetsCompat.Type.ime()
                        ).bottom else 0
                    translateButtonAboveKeyboard(mBinding, imeHeight)
                    // The insets are returned unchanged, so child views still receive them.
                    insets
                }
            }
        } else {
            // 先移除旧回调（防止重复添加）
            DeviceHelper.removeKeyboardListener(requireActivity().window)
            // 再注册新回调
            DeviceHelper.addKeyboardListener(requireActivity().window) { kbHeight ->
                binding?.let {
                    translateButtonAboveKeyboard(it, kbHeight)
                }
            }
        }
    }


    /**
     * Compares the bottom of the confirm button, in window coordinates, with the height left above
     * the keyboard. For example, rootHeight 2000 and keyboard 800 leave 1200; a button at top 1150
     * with height 100 ends at 1250, so verifyParent moves up by 50.
     */
    private fun translateButtonAboveKeyboard(binding: VerifyInputBinding, kbHeight: Int) {
        loge("PhoneLoginHelper", "height:$kbHeight")
        val rootHeight = binding.rootLayout.height
        val btnLocation = IntArray(2)
        binding.confirmButton.getLocationInWindow(btnLocation)
        val btnHeight = binding.confirmButton.height
        loge("PhoneLoginHelper", "rootHeight:${rootHeight} -- btnHeight:${btnHeight}")
        loge("PhoneLoginHelper", "top:${btnLocation[1]}")

        val verifyParent = binding.verifyParent
        if (kbHeight > 0) {
            val kHeight = rootHeight - kbHeight
            val btnDistance = btnHeight + btnLocation[1]
            loge("PhoneLoginHelper", "kHeight:${kHeight} -- btnDistance:${btnDistance}")
            if (btnDistance > kHeight) {
                // 键盘弹出，移动到合适的位置
                verifyParent.translationY -= (btnDistance - kHeight).toFloat()
            }
        } else {
            // 键盘收起，恢复位置
            verifyParent.translationY = 0f
        }
    }
}
