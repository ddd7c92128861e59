/*
 * Sends login, login-page and renewal-dialog analytics events through the optional
 * PayHelper.eventLogger callback, which takes an event name, a string-keyed parameter map and an
 * integer. When eventLogger is null, every method returns without logging anything, so callers
 * need not check for a logger first. Most methods emit the same event twice, first with the
 * integer 0 and then with 3, while the behavior methods at the end emit only with 3. Parameters
 * are read from UserManager, SubInitManager and AppPayPlanManager at the moment of the report. The
 * object keeps no fields, so any method can be called at any time and in any order.
 */
package com.ixrozo.pay.report

import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.AppPayPlanManager

/**
 * 支付与登录相关埋点上报。
 */
object PayReporter {

    /**
     * Logs login_page_show for the one-key page. The source argument is passed through unchanged,
     * and the VIP flag goes under dev_isVip, unlike the code-login page, which uses isVip.
     */
    fun reportOneKeyPageShow(source: String) {
        // The logger is read separately in each block, and isVip, isForceLoginPay and currentPlan
        // are evaluated anew for each of the two calls, so the two maps come from separate reads.
        PayHelper.eventLogger?.let { log ->
            log(
                "login_page_show", mapOf(
                    "page" to "one_key_show",
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "isForceLogin" to SubInitManager.isForceLoginPay().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        // This map is the same as the one above; only the last argument differs, 3 instead of 0.
        PayHelper.eventLogger?.let { log ->
            log(
                "login_page_show", mapOf(
                    "page" to "one_key_show",
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "isForceLogin" to SubInitManager.isForceLoginPay().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * Records a one-key login button click, with the VIP and force-login flags built into btn_name
     * rather than sent as separate keys.
     */
    fun reportOneKeyLoginClick() {
        // Both flags are read once here so the 0 and 3 events carry the same btn_name. For
        // example, isVip true and isForceLogin false give one_key_login_btn_click_v_true_f_false.
        val isVip = UserManager.isVip()
        val isForceLogin = SubInitManager.isForceLoginPay()
        // If eventLogger is null, the flags above have still been read, but nothing is logged.
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "one_key_login_btn_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "one_key_login_btn_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * Only a fixed btn_name is sent, with no VIP, force-login or plan fields.
     */
    fun reportOneKeySmsClick() {
        PayHelper.eventLogger?.let { log ->
            log("login_btn_click", mapOf("btn_name" to "one_key_sms"), 0)
        }
        PayHelper.eventLogger?.let { log ->
            log("login_btn_click", mapOf("btn_name" to "one_key_sms"), 3)
        }
    }

    /**
     * Follows the same pattern as the one-key click and produces, for example,
     * code_login_click_v_false_f_true.
     */
    fun reportCodeLoginClick() {
        val isVip = UserManager.isVip()
        val isForceLogin = SubInitManager.isForceLoginPay()
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "code_login_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "code_login_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * The VIP key here is isVip, not dev_isVip, so code-login and one-key page events carry the
     * flag under different parameter names.
     */
    fun reportCodeLoginPageShow(source: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "login_page_show", mapOf(
                    "page" to "code_login_show",
                    "source" to source,
                    "isVip" to UserManager.isVip().toString(),
                    "isForceLogin" to SubInitManager.isForceLoginPay().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_page_show", mapOf(
                    "page" to "code_login_show",
                    "source" to source,
                    "isVip" to UserManager.isVip().toString(),
                    "isForceLogin" to SubInitManager.isForceLoginPay().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * btn_name follows the pattern get_auth_code_btn_click_v_<vip>_f_<force>, built from flags
     * read once.
     */
    fun reportGetAuthCodeClick() {
        val isVip = UserManager.isVip()
        val isForceLogin = SubInitManager.isForceLoginPay()
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "get_auth_code_btn_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "get_auth_code_btn_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * Has the same shape as the other click reports, with the prefix retry_auth_btn_click.
     */
    fun reportRetryAuthClick() {
        val isVip = UserManager.isVip()
        val isForceLogin = SubInitManager.isForceLoginPay()
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "retry_auth_btn_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "retry_auth_btn_click_v_${isVip}_f_${isForceLogin}",
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * loginType and source come from the caller and are sent verbatim under login_ss; no
     * force-login flag is included.
     */
    fun reportLoginSuccess(loginType: String, source: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "login_ss", mapOf(
                    "login_type" to loginType,
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        // The second login_ss event repeats the same keys with 3 as the last argument, re-reading
        // the VIP flag and the plan.
        PayHelper.eventLogger?.let { log ->
            log(
                "login_ss", mapOf(
                    "login_type" to loginType,
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * login_fail carries the caller's reason unchanged, unlike reportHwLoginFail, which prefixes
     * it.
     */
    fun reportLoginFail(loginType: String, source: String, reason: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "login_fail", mapOf(
                    "login_type" to loginType,
                    "source" to source,
                    "reason" to reason,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_fail", mapOf(
                    "login_type" to loginType,
                    "source" to source,
                    "reason" to reason,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * Unlike the other click reports, no plan key is sent, so btn_name is the only parameter, for
     * example hw_login_click_v_true_f_true.
     */
    fun reportHwLoginClick() {
        val isVip = UserManager.isVip()
        val isForceLogin = SubInitManager.isForceLoginPay()
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "hw_login_click_v_${isVip}_f_${isForceLogin}",
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_btn_click", mapOf(
                    "btn_name" to "hw_login_click_v_${isVip}_f_${isForceLogin}",
                ), 3
            )
        }
    }

    /**
     * login_type is fixed to hw here; otherwise the map has the same keys as reportLoginSuccess.
     */
    fun reportHwLoginSuccess(source: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "login_ss", mapOf(
                    "login_type" to "hw",
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_ss", mapOf(
                    "login_type" to "hw",
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                    "plan" to AppPayPlanManager.currentPlan(),
                ), 3
            )
        }
    }

    /**
     * The argument order is reason then source, which is reversed from reportLoginFail. The reason
     * is prefixed, so "timeout" becomes hw_timeout, and no plan key is sent.
     */
    fun reportHwLoginFail(reason: String, source: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "login_fail", mapOf(
                    "login_type" to "hw",
                    "reason" to "hw_${reason}",
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "login_fail", mapOf(
                    "login_type" to "hw",
                    "reason" to "hw_${reason}",
                    "source" to source,
                    "dev_isVip" to UserManager.isVip().toString(),
                ), 3
            )
        }
    }

    /**
     * A single value packs both flags into one string: renewShown true with force-login false
     * gives true_force_false.
     */
    fun reportRenewDialogShow(renewShown: Boolean) {
        // The force-login flag is read once, so both events report the same value.
        val isForceLogin = SubInitManager.isForceLoginPay()
        PayHelper.eventLogger?.let { log ->
            log(
                "show", mapOf(
                    "renew_dialog_show" to "${renewShown}_force_${isForceLogin}",
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "show", mapOf(
                    "renew_dialog_show" to "${renewShown}_force_${isForceLogin}",
                ), 3
            )
        }
    }

    /**
     * Three flags go into one value in a fixed order: dismissByConfirm false, loggedIn true and
     * force-login true produce false_login_true_force_true.
     */
    fun reportRenewDismissClick(dismissByConfirm: Boolean, loggedIn: Boolean) {
        val isForceLogin = SubInitManager.isForceLoginPay()
        PayHelper.eventLogger?.let { log ->
            log(
                "click", mapOf(
                    "renewDismissByConfirm" to "${dismissByConfirm}_login_${loggedIn}_force_${isForceLogin}",
                ), 0
            )
        }
        PayHelper.eventLogger?.let { log ->
            log(
                "click", mapOf(
                    "renewDismissByConfirm" to "${dismissByConfirm}_login_${loggedIn}_force_${isForceLogin}",
                ), 3
            )
        }
    }

    /**
     * From here on, each method logs once, only with the last argument 3, and fills a fresh
     * mutable map instead of using mapOf.
     */
    fun reportLoginSuccessBehavior(loginType: String, isVip: Boolean) {
        PayHelper.eventLogger?.let { log ->
            log(
                "dev_pay_login_success_behavior", mutableMapOf<String, String>().apply {
                    put("login_type", loginType)
                    // The Boolean is turned into text through a string template, so it arrives as
                    // "true" or "false".
                    put("isVip", "$isVip")
                }, 3
            )
        }
    }

    /**
     * reason is passed through without a prefix, even when loginType is hw.
     */
    fun reportLoginFailBehavior(loginType: String, reason: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "dev_pay_login_fail_behavior", mutableMapOf<String, String>().apply {
                    put("login_type", loginType)
                    put("reason", reason)
                }, 3
            )
        }
    }

    /**
     * page is the only parameter; nothing is read from UserManager, SubInitManager or
     * AppPayPlanManager.
     */
    fun reportLoginDialogShow(page: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "dev_pay_login_dialog_show_behavior", mutableMapOf<String, String>().apply {
                    put("page", page)
                }, 3
            )
        }
    }

    fun reportLoginDialogLoginClick(loginType: String) {
        PayHelper.eventLogger?.let { log ->
            log(
                "dev_pay_login_dialog_login_click_behavior", mutableMapOf<String, String>().apply {
                    // The key here is camel-case loginType, while the other behavior events use
                    // login_type.
                    put("loginType", loginType)
                }, 3
            )
        }
    }

    /**
     * Only dismissByConfirm is sent; unlike reportRenewDismissClick, the login and force-login
     * state are left out.
     */
    fun reportRenewDialogDismiss(dismissByConfirm: Boolean) {
        PayHelper.eventLogger?.let { log ->
            log(
                "dev_renew_dialog_dismiss_behavior", mutableMapOf<String, String>().apply {
                    put("dismissByConfirm", "$dismissByConfirm")
                }, 3
            )
        }
    }
}
