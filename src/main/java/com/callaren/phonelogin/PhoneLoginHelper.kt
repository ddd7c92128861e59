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
import java.lang.ref.WeakReference

/**
 * Sign-in by phone: holds the app's sign-in parameters and the callback of the current sign-in,
 * and opens the sign-in pages. One-key sign-in needs the carrier's SDK; without it the SMS page opens.
 */
object PhoneLoginHelper {
    @JvmField
    var application: Application? = null
    lateinit var params: PhoneLoginParams
    var mKeyParams: KeyParams? = null
    var mProtocolParams: ProtocolParams? = null
    var isLogPrint: Boolean = false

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
        isLogPrint = prod
        mKeyParams = keyParams
        mProtocolParams = protocolParams
    }

    /** Opens the sign-in page; events go to callback. */
    fun startLogin(activity: Activity, callback: PlLoginCallback?) {
        mPlCallback = callback
        callback?.onLoginPageOpen("sms_login")
        activity.startActivity(
            Intent().setClassName(activity, "com.callaren.phonelogin.page.PlNoteLoginActivity")
        )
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
