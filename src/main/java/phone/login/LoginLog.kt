/*
 * Sends the sign-in pages' log calls to PhoneLoginLogger. logError, e and error go to logError; d,
 * debug and logDebug go to logDebug; info and logInfo go to logInfo, which takes no tag.
 */
package phone.login

import phonelogin.ui.PhoneLoginLogger

/** The sign-in pages' log (printed only while PhoneLoginHelper.isLogPrint()). */
object LoginLog {
    fun logError(tag: String, msg: String) = PhoneLoginLogger.logError(tag, msg)

    fun e(tag: String, msg: String) = PhoneLoginLogger.logError(tag, msg)

    fun d(tag: String, msg: String) = PhoneLoginLogger.logDebug(tag, msg)

    fun error(tag: String, msg: String) = PhoneLoginLogger.logError(tag, msg)

    fun debug(tag: String, msg: String) = PhoneLoginLogger.logDebug(tag, msg)

    fun logDebug(tag: String, msg: String) = PhoneLoginLogger.logDebug(tag, msg)

    fun info(msg: String) = PhoneLoginLogger.logInfo(msg)

    fun logInfo(msg: String) = PhoneLoginLogger.logInfo(msg)
}
