/*
 * Holds the styling for the one-key login screen and its second confirmation dialog: colors as
 * strings, backgrounds as file paths or drawables, and button, link and protocol texts.
 */
package phone.login

import android.graphics.drawable.Drawable

/**
 * Every property is a non-null var with no default, so all 23 must be given at construction and
 * can be changed afterwards. As a data class, its equals, hashCode and copy cover all of them.
 */
data class OneKeyUiBean(
    var phoneNumberColor: String,  /*手机号码字体颜色*/
    var phoneAuthColor: String,  /*认证服务颜色*/
    var selectedIconPath: String,  /* 勾选按钮选中的背景图片*/
    var unselectedIconPath: String,  /* 勾选按钮未选中的背景图片*/
    var userProtocolName: String,  /*运营商协议-名称 */
    var privacyProtocolName: String,
    var protocolContentColor: String,  /*协议提示文字颜色*/
    var protocolColor: String,  /*"协议文字颜色"*/
    var loginBtnColorBackgroundFilePath: String,  /*登录按钮背景图*/
    var loginBtnText:String,  /* 登录按钮文字*/
    var loginBtnTextColor: String,  /*登录按钮文字颜色*/
    var smsLoginContentText: String,  /* 短信登录文本内容*/
    var smsLoginContentColor: String,  /*短信登录文本的颜色*/
    var smsIcon: Drawable,
    var secondDialogTitleText: String,  /* 二次弹窗标题得内容*/
    var secondDialogTitleColor: String,  /*二次弹窗标题的颜色*/
    var secondDialogContentColor: String,  /*"二次弹窗内容颜色*/
    var secondDialogBtnDoneText: String,  /*二次弹窗完成按钮的文字*/
    var secondDialogBtnDoneTextColor: String,  /*二次弹窗完成按钮的文字颜色*/
    var secondDialogBtnDoneBackgroundFilePath: String,  /* 二次弹窗完成按钮的背景图片地址*/
    var secondDialogBtnCancelBackground: Drawable,  /*二次弹窗取消按钮的背景图片*/
    var secondDialogBtnCancelText: String,  /*二次弹窗取消按钮的文字*/
    var secondDialogBtnCancelTextColor: String,  /*二次弹窗取消按钮的文字颜色*/
)
