/*
 * Process-wide holder for phone one-key-login state: mutable references to the auth helper, token,
 * callbacks and login status, plus an initialized flag, shared by whatever code reads and writes
 * them. The uiConfig texts and drawables are resolved once, when the object is first touched, from
 * PhoneLoginHelper.application's resources. That application must therefore be ready before any
 * member of this object is used.
 */
package loginui

import device.auth.TokenCallbackHelper
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import sdk.LoginStatus
import phonelogin.ui.LoadingDialog
import phonelogin.ui.LoginState
import phonelogin.ui.OneKeyUiBean
import phonelogin.ui.SystemUtils

object PhoneLoginUiConfig {
    var config: LoadingDialog? = null
    var authHelper: PhoneNumberAuthHelper? = null
    var token: String? = null
    var loginCallback: LoginState? = null
    var loadingDialog: TokenCallbackHelper? = null
    /**
     * Holds LoginStatus(-1) until some caller replaces it.
     */
    var state: LoginStatus = LoginStatus(-1)
    var initialized = false
    /**
     * Built eagerly, so later locale or resource changes are not reflected in these values.
     */
    val uiConfig: OneKeyUiBean = OneKeyUiBean(
        // 自定义用户协议与隐私协议名称
        customUserProtocolName = SystemUtils.getResString(R.string.str_pl_str_protocol),
        customPrivacyProtocolName = SystemUtils.getResString(R.string.str_pl_privacy_policy),
        // 自定义登录页 标题
        customLoginTitle = SystemUtils.getResString(R.string.str_pl_phone_one_key_login),
        // 自定义登录页 切换按钮文字
        customSwitchText = SystemUtils.getResString(R.string.str_pl_code_login_title),
        // 自定义登录页 切换按钮背景
        customSwitchBackground = PhoneLoginHelper.application.resources.getDrawable(R.drawable.ic_pl_sms_login),
        // 自定义验证弹窗 标题
        customVerifyTitle = SystemUtils.getResString(R.string.str_pl_verify_dialog_title),
        // 自定义验证弹窗 协议文案
        customVerifyProtocol = SystemUtils.getResString(R.string.str_pl_one_key_login_agree),
        // 自定义验证弹窗 取消按钮背景
        customVerifyCancelBackground = PhoneLoginHelper.application.resources.getDrawable(R.drawable.pl_shape_second_dialog_cancel_bg),
        // 自定义验证弹窗 取消按钮文字
        customVerifyCancelText = SystemUtils.getResString(R.string.str_pl_one_key_login_cancel),
    )

}
