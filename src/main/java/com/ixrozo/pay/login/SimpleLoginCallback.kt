package com.ixrozo.pay.login

import com.callaren.phonelogin.data.PlLoginCallback

/**
 * A sign-in callback whose events are all optional; a failure reaches onLoginFail and onLoginFailed.
 */
open class SimpleLoginCallback : PlLoginCallback() {
    override fun onLoginFail(type: String, code: String, reason: String, msg: String) =
        onLoginFailed(type, code, reason, msg)

    open fun onLoginFailed(type: String, code: String, reason: String, msg: String) {}
}
