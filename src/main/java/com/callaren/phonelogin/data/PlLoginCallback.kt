/*
 * Base class for sign-in event listeners, where each method does nothing unless overridden. Two
 * methods forward to others: onHuaweiClick calls onLoginHuaweiLogin, and onLoginFailure calls
 * onLoginFail. Overriding the target method therefore catches both names.
 */
package com.callaren.phonelogin.data

/**
 * Events of the sign-in pages (one-key page, SMS pages, third-party buttons), all optional.
 * type names the page: "one_key_login", "sms_login", ...
 */
open class PlLoginCallback {
    open fun onLoginStart(type: String) {}
    open fun onLoginPageOpen(type: String) {}
    open fun onLoginSuccess(type: String) {}
    open fun onLoginFail(type: String, code: String, reason: String, msg: String) {}
    open fun onOneClickLogin() {}
    open fun onLoginHuaweiLogin(type: String) {}
    open fun onOneKeyFallback(type: String) {}
    open fun onVerifySuccess() {}
    open fun onVerifyCodeSent() {}
    open fun onVerifyCodeFail(code: String, msg: String, reason: String) {}
    open fun onVerifyFailure(code: String, msg: String, reason: String) {}
    open fun onCancel() {}
    open fun onClose(type: String) {}
    open fun onPageShow() {}
    /**
     * Overriding onHuaweiClick itself stops the call from reaching onLoginHuaweiLogin.
     */
    open fun onHuaweiClick(type: String) = onLoginHuaweiLogin(type)
    open fun onHonorClick(type: String) {}
    open fun onAliClick(type: String) {}
    open fun onWeiXinClick(type: String) {}
    open fun onLoginFailure(type: String, code: String, reason: String, msg: String) =
        onLoginFail(type, code, reason, msg)
}
