/*
 * Builds the one-key login page and, when a style resource is configured, copies each themed
 * attribute it defines into the shared OneKeyLoginHelper.uiConfig. Other code reads that config
 * object, so this constructor changes state outside the page. Protocol links are opened by
 * cleaning the title, packing it and the URL into a Bundle, and handing both to a CallbackTask on
 * a new thread.
 */
package phone.login

import android.app.Activity
import android.os.Bundle
import com.callaren.phonelogin.OneKeyLoginHelper
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import app.report.CallbackTask

/**
 * One-key login page: copies the themed style attributes into the shared OneKeyLoginStyle.
 */
class OneKeyLoginPage(
    activity: Activity,
    helper: PhoneNumberAuthHelper,
) : BaseLoginPage(activity, helper) {
    /**
     * This is the shared config object, not a copy, so every value written below persists after
     * the page is gone.
     */
    val style: OneKeyLoginStyle = OneKeyLoginHelper.uiConfig

    init {
        // A styleRes of -1 means no custom style, and the shared config keeps its current values.
        if (OneKeyLoginHelper.uiParam.styleRes != -1) {
            // If the activity has no theme, arr is null and the whole copy step is skipped.
            val arr = activity.theme?.obtainStyledAttributes(OneKeyLoginHelper.uiParam.styleRes, R.styleable.pl_oneKey_login_attr)
            // Each getter returns null for an attribute the style does not define, so only the
            // defined attributes overwrite the config and the rest keep their earlier values.
            arr?.run {
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_phone_number_color)?.let { style.phoneNumberColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_phone_auth_color)?.let { style.phoneAuthColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_selected_icon_file_path)?.let { style.protocolSelectedIconFilePath = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_unselect_icon_file_path)?.let { style.protocolUnselectIconFilePath = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_user_protocol_name)?.let { style.userProtocolName = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_privacy_protocol_name)?.let { style.privacyProtocolName = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_content_color)?.let { style.protocolContentColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_protocol_color)?.let { style.protocolColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_background_file_path)?.let { style.loginBtnBackgroundFilePath = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_text)?.let { style.loginBtnText = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_text_color)?.let { style.loginBtnTextColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_login_content_text)?.let { style.smsLoginContentText = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_login_content_color)?.let { style.smsLoginContentColor = it }
                // The SMS icon and the cancel-button background are read as drawables; all other
                // attributes are read as strings, colours included.
                getDrawable(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_icon)?.let { style.smsIcon = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_title_text)?.let { style.secondDialogTitleText = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_title_color)?.let { style.secondDialogTitleColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_content_color)?.let { style.secondDialogContentColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_text)?.let { style.secondDialogBtnDoneText = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_text_color)?.let { style.secondDialogBtnDoneTextColor = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_background_file_path)?.let { style.secondDialogBtnDoneBackgroundFilePath = it }
                getDrawable(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_background)?.let { style.secondDialogBtnCancelBackground = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_text)?.let { style.secondDialogBtnCancelText = it }
                getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_text_color)?.let { style.secondDialogBtnCancelTextColor = it }
                // The TypedArray must be recycled only after every read above, because reading
                // from it after recycle is invalid.
                recycle()
            }
        }
    }

    fun openProtocolPage(url: String, title: String) {
        val bundle = Bundle().apply {
            putString("url", url)
            // Removes every occurrence of both protocol symbols, not only those at the ends, so a
            // symbol inside the title is stripped as well.
            putString("title", title
                .replace(StringResources[R.string.str_pl_left_protocol_symbol], "")
                .replace(StringResources[R.string.str_pl_right_protocol_symbol], ""))
        }
        // The task gets this page, the bundle and the value 2, and runs on its own thread rather
        // than the caller's.
        Thread(CallbackTask(this, bundle, 2)).start()
    }
}
