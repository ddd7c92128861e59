/*
 * Carries the one-key sign-in page's text, colour and image settings as plain mutable fields. Most
 * are strings that start empty; the two Drawable fields start as null.
 */
package phone.login

import android.graphics.drawable.Drawable

/** The look of the one-key sign-in page: colours as "#RRGGBB", images as drawable names. */
class OneKeyLoginStyle {
    var phoneNumberColor: String = ""
    var phoneAuthColor: String = ""
    var protocolSelectedIconFilePath: String = ""
    var protocolUnselectIconFilePath: String = ""
    var userProtocolName: String = ""
    var privacyProtocolName: String = ""
    var protocolContentColor: String = ""
    var protocolColor: String = ""
    var loginBtnBackgroundFilePath: String = ""
    var loginBtnText: String = ""
    var loginBtnTextColor: String = ""
    var smsLoginContentText: String = ""
    var smsLoginContentColor: String = ""
    /**
     * Unlike the file-path fields, the SMS icon and the cancel button's background are given as
     * Drawable objects.
     */
    var smsIcon: Drawable? = null
    var secondDialogTitleText: String = ""
    var secondDialogTitleColor: String = ""
    var secondDialogContentColor: String = ""
    var secondDialogBtnDoneText: String = ""
    var secondDialogBtnDoneTextColor: String = ""
    var secondDialogBtnDoneBackgroundFilePath: String = ""
    var secondDialogBtnCancelBackground: Drawable? = null
    var secondDialogBtnCancelText: String = ""
    var secondDialogBtnCancelTextColor: String = ""
}
