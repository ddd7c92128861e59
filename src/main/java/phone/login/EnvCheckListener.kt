/*
 * Handles the environment check's result: a failure is only logged, while a success stores the
 * returned JSON in OneKeyLoginHelper.tokenJson before calling accelerateOneKeyLogin(false).
 */
package phone.login

import com.callaren.phonelogin.OneKeyLoginHelper
import com.mobile.auth.gatewayauth.TokenResultListener

class EnvCheckListener: TokenResultListener {
    //检测失败
    override fun onTokenFailed(s: String) {
        LoginLog.error("PhoneLoginHelper", "初始化时检查环境失败 checkEnvAvailable false：$s")
    }
    //检测成功
    override fun onTokenSuccess(s: String) {
        OneKeyLoginHelper.tokenJson = s
        LoginLog.info("初始化时检查环境成功 checkEnvAvailable true：$s")
        OneKeyLoginHelper.accelerateOneKeyLogin(false)
    }
}
