/*
 * Gives empty bodies to the PhoneLoginCallback methods, so a subclass overrides only the events it
 * needs. LoginEventHandler, for example, overrides success, failure, source tracking, one-click
 * and the Huawei and Honor buttons. Any event left unoverridden is silently ignored.
 */
package com.ixrivia.pay.login

import app.sdk.PhoneLoginCallback

/**
 * Declared open because Kotlin classes are final by default and this one exists to be extended.
 */
open class DefaultLoginListener: PhoneLoginCallback {
    /**
     * 一键登录失败
     */
    override fun onOneKeyError(code: String, reason: String, msg: String) {

    }

    /**
     * 点击华为登录按钮
     */
    override fun onHuaweiLoginClick(type: String) {

    }

    /**
     * 点击荣耀登录按钮
     */
    override fun onHonorLoginClick(type: String) {

    }

    /**
     * 登录成功
     */
    override fun onLoginSuccess(type: String) {
    }

    /**
     * 登录失败
     */
    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {

    }

    /**
     * 短信登录发送验证码
     */
    override fun onSmsCodeSent(type: String) {}

    /**
     * 短信验证登录结果
     */
    override fun onSmsLoginResult(type: String) {}

    /**
     * 页面显示
     */
    override fun onPageOpened(type: String) {}

    /**
     * 页面关闭
     */
    override fun onPageClosed() {}

    /**
     * 登录取消
     */
    override fun onLoginCancel() {}

    /**
     * 阿里登录各阶段异常回调
     */
    override fun onAliAuthError(aliCode: String, aliMsg: String) {

    }

    /**
     * 记录登录来源
     */
    override fun setLoginSource(type: String) {

    }

    /**
     * 点击一键登录
     */
    override fun onOneClickLogin() {

    }


}
