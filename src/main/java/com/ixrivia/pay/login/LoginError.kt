/*
 * Defines the login failure codes, each written as a server code and reason joined by an
 * underscore.
 */
package com.ixrivia.pay.login

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 描述: 注解类，定义登录可能遇到的异常code
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    LoginError.VERIFY_CODE_ERROR,
    LoginError.VIP_CONFLICT_ERROR,
    LoginError.NETWORK_UNAVAILABLE
)
annotation class LoginError  {
    companion object {
        const val VERIFY_CODE_ERROR = "401_H4002"
        const val VIP_CONFLICT_ERROR = "300_H3017"
        const val NETWORK_UNAVAILABLE = "-1_net_err"
    }
}
