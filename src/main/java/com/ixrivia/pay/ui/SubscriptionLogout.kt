package com.ixrivia.pay.ui

import android.widget.Toast
import com.ixrivia.pay.R
import com.ixrivia.pay.login.LoginManager

/**
 * 处理用户退出登录操作。
 *
 * <p>显示 {@link BaseActivity#showProgressDialog()} 加载框后调用 {@link LoginManager#logout()}，退出成功后 {@code Toast} 提示，
 * 并刷新用户信息显示及执行 {@code onSuccess} 回调；退出失败时 {@code Toast} 提示失败信息。
 * 最后关闭加载框。</p>
 *
 * @param onSuccess 退出成功后执行的回调
 */
internal suspend fun SubscriptionActivity.logoutAccount(onSuccess: () -> Unit) {
    // The progress dialog is shown before the suspending logout call, so it is visible while
    // waiting.
    runOnUiThread { showProgressDialog() }
    val logoutResult = LoginManager.logout()
    if (logoutResult) {
        Toast.makeText(this, R.string.l_s_o, Toast.LENGTH_SHORT)
            .show()
        refreshUserInfo()
        // Runs after the user info refresh.
        onSuccess.invoke()
    } else {
        Toast.makeText(this, R.string.l_f_k, Toast.LENGTH_SHORT)
            .show()
    }
    // Reached on both the success and failure paths.
    dismissProgressDialog()
}
