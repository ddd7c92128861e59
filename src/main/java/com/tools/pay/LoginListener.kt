package com.tools.pay

import com.tools.pay.entity.User

/** Result of a third-party (Huawei / Honor) sign-in. */
interface LoginListener {
    fun onStart()
    fun onSuccess(user: User?)
    fun onError(code: Int, messageInfo: String, message: String)
}
