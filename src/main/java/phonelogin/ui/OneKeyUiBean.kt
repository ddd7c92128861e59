/*
 * Holds the look of the one-key login screen and its second confirmation dialog: colours as hex
 * strings, drawable resource names given without file extension, texts, and two Drawables. The
 * fields without defaults must be supplied by the caller: both protocol names, the login button
 * text, the SMS entry text and icon, the dialog title, the done and cancel texts, and the cancel
 * background. Every field is mutable.
 */
package phonelogin.ui

import android.graphics.drawable.Drawable

/**
 * As a data class, copy() gives a variant with only some fields changed.
 */
data class OneKeyUiBean(
    // # 一键登录界面
    // ## 手机号码文字颜色
    var phoneNumberColor: String = "#303233",

    // ## 认证信息文字颜色
    var phoneAuthColor: String = "#808080",

    // ## 选择按钮选中图标资源名, 注意使用名称,不包括.png
    var selectedIconPath: String = "ic_one_key_login_selected",

    // ## 选择按钮未选中图标资源名, 注意使用名称,不包括.png
    var unselectedIconPath: String = "ic_one_key_login_unselect",

    // ## 用户协议-名称
    var userProtocolName: String,
    // ## 隐私协议-名称
    var privacyProtocolName: String,
    // ## 协议提示文字颜色
    var protocolContentColor: String = "#808080",
    // ## 协议颜色
    var protocolColor: String = "#2782FF",
    //  ## 登录按钮背景色, res/drawable/path, 注意使用名称,不包括.png
    var loginBtnColorBackgroundFilePath: String = "shape_one_key_login_btn_normal",
    // ## 登录按钮显示文字
    var loginBtnText: String,
    var loginBtnTextColor: String = "#FFFFFF",


    // ## 验证码登录入口文案
    var smsLoginContentText: String,
    //  ## 验证码登录入口色值
    var smsLoginContentColor: String = "#808080",
    //  ## 验证码登录入口图标
    var smsIcon: Drawable,

    // # 二次确认弹窗页面
    // ## 二次确认弹窗标题文字内容
    var secondDialogTitleText: String,

    // ## 二次确认弹窗标题色值
    var secondDialogTitleColor: String = "#000000",

    // ## 二次确认弹窗内容字段色值
    var secondDialogContentColor: String = "#000000",

    // ## 二次确认弹窗按钮文字内容
    var secondDialogBtnDoneText: String,

    // ## 二次确认弹窗按钮文字色值
    var secondDialogBtnDoneTextColor: String = "#FFFFFF",

    // ## 二次确认弹窗按钮背景色, res/drawable/path, 注意使用名称,不包括.png
    var secondDialogBtnDoneBackgroundFilePath: String = "shape_second_dialog_done_btn",

    // ## 二次确认取消按钮背景
    var secondDialogBtnCancelBackground: Drawable,

    // ## 二次确认取消按钮文本内容
    var secondDialogBtnCancelText: String,

    // ## 二次确认取消按钮文本颜色
    var secondDialogBtnCancelTextColor: String = "#999999"
)
