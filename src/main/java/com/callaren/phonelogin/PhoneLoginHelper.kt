package com.callaren.phonelogin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.callaren.phonelogin.data.KeyParams
import com.callaren.phonelogin.data.PhoneLoginParams
import com.callaren.phonelogin.data.ProtocolParams
import com.callaren.phonelogin.data.PlLoginCallback
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.tools.pay.net.Request
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import phone.login.OneKeyTokenListener
import java.lang.ref.WeakReference
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Sign-in by phone: holds the app's sign-in parameters and the callback of the current sign-in,
 * and opens the sign-in pages. One-key sign-in needs the carrier's SDK; without it the SMS page opens.
 */
object PhoneLoginHelper {
    @JvmField
    var application: Application? = null
    lateinit var params: PhoneLoginParams
    var mKeyParams: KeyParams? = null
    var mProtocolParams: ProtocolParams = ProtocolParams("", "")
    private var logPrint: Boolean = false

    /** The sign-in pages print their log. */
    fun isLogPrint(): Boolean = logPrint

    /** The SMS pages open on the "no SMS" panel instead of the main one. */
    var mNoSmsLogin: Boolean = false

    /** Called around the sign-in pages' loading dialog (optional). */
    var mLoadDialogCallback: (() -> Unit)? = null

    /** Third-party sign-in buttons of the SMS page: (icon, shown). */
    var mHuaweiBtnPair: Pair<Int, Boolean> = 0 to false
    var mHonorBtnPair: Pair<Int, Boolean> = 0 to false
    var mAliBtnPair: Pair<Int, Boolean> = 0 to false
    var mWeiXinBtnPair: Pair<Int, Boolean> = 0 to false

    /** Styles (PhonePage / VerifyPage attributes) of the SMS pages; 0 keeps the layouts' look. */
    var mPhoneStyleRes: Int = 0
    var mVerifyStyleRes: Int = 0

    /** Styles (HwLoginPage / PnLoginWarnDialog attributes) of the Huawei page and its sign-in warning; 0 keeps the layouts' look. */
    var mLoginPageRes: Int = 0
    var mLoginWarnDialogRes: Int = 0

    /** The app shows no sign-in page of its own when one-key sign-in fails (the SMS page stays shut). */
    var isHideOneKeyUI: Boolean = false

    /** The carrier of the one-key sign-in ("" until the carrier SDK names one). */
    var mCurrentCarrierName: String = ""

    /** The privacy box of the SMS page is ticked. */
    var smsPrivacyState: Boolean = false

    /** The sign-in backend (the pay backend, OneKeyLoginApi). */
    val mRetrofit: Retrofit? by lazy {
        Retrofit.Builder()
            .baseUrl(Request.baseUrl())
            .client(Request.client())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** The callback of the sign-in in progress. */
    @JvmField
    var mPlCallback: PlLoginCallback? = null
    val plCallback: PlLoginCallback? get() = mPlCallback

    private var loginPage: WeakReference<Activity>? = null

    @JvmStatic
    fun getApplication(): Application? = application

    fun init(
        context: Context,
        phoneLoginParams: PhoneLoginParams,
        prod: Boolean = false,
        keyParams: KeyParams? = null,
        protocolParams: ProtocolParams? = null
    ) {
        application = context.applicationContext as? Application
        params = phoneLoginParams
        logPrint = !prod
        mKeyParams = keyParams
        // Without agreement pages of its own the sign-in links to the app's (those of its About screen).
        mProtocolParams = protocolParams ?: ProtocolParams(
            context.getString(R.string.ai_url_terms_of_service),
            context.getString(R.string.ai_url_privacy_link)
        )
    }

    /** Opens the sign-in page; events go to callback. */
    fun startLogin(activity: Activity, callback: PlLoginCallback?) {
        mPlCallback = callback
        // One-key sign-in first: the carrier SDK answers through OneKeyTokenListener, which opens
        // the SMS page (PlNoteLoginActivity.launch) when one-key sign-in is not available.
        val authHelper = PhoneNumberAuthHelper.getInstance(activity.applicationContext, OneKeyTokenListener(activity))
        OneKeyLoginHelper.authHelper = authHelper
        authHelper.getLoginToken(activity, 5000)
    }

    /** The sign-in page that is showing (set by the page itself). */
    fun setLoginPage(activity: Activity?) {
        loginPage = activity?.let { WeakReference(it) }
    }

    fun closeLoginPage() {
        loginPage?.get()?.takeIf { !it.isFinishing }?.finish()
        loginPage = null
    }

    /** Prepares the one-key page; without the carrier SDK there is nothing to prepare. */
    fun accelerateOneKeyLogin() {}

    fun showLayout(layout: FrameLayout) {
        layout.visibility = View.VISIBLE
    }

    fun performViewClick(group: ViewGroup) {
        group.performClick()
    }

    fun attachLoginView(layout: FrameLayout, activity: Activity, helper: PhoneLoginHelper) {
        helper.setLoginPage(activity)
        helper.showLayout(layout)
    }
}
