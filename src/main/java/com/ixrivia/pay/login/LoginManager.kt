/*
 * Answers whether a user is logged in and runs logout off the main thread, both from the pay
 * library's stored state.
 */
package com.ixrivia.pay.login

import com.tools.pay.PayPreferences
import com.tools.pay.PayRepository
import app.pay.config.PayConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoginManager {

    fun isLoggedIn(): Boolean {
        // 优先使用本地保存的用户信息，其次是当前用户信息，最后回落到偏好设置中的登录状态
        PayConfig.loadUserInfo()?.token?.let { return it.isNotEmpty() }
        // Reached only when loadUserInfo or its token is null; a blank current token gives false,
        // and no current user falls back to PayPreferences.isLogin.
        return PayRepository.userInfo.value?.run { token?.isNotBlank() == true }
            ?: PayPreferences.isLogin
    }

    suspend fun logout(): Boolean {
        // Suspends until PayRepository.logout finishes on the IO dispatcher, then returns its
        // result.
        return withContext(Dispatchers.IO)  {
            PayRepository.logout()
        }
    }
}
