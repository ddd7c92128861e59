/*
 * Pre-loads the login page through the shared auth helper, which must be non-null.
 */
package phone.login

import loginui.PhoneLoginUiConfig

internal suspend fun accelerateLoginPageCoroutine() {

    PhoneLoginUiConfig.authHelper!!.accelerateLoginPage(5000, com.bumptech.glide.manager.h())

}
