/*
 * Logs a flow error under the "verify" tag, with fixed fallback text when the message is null.
 */
package phone.login

import phonelogin.ui.PhoneLoginLogger

class FlowErrorLogger(private val error: Throwable) {

    fun log() {
        val e = this.error
        PhoneLoginLogger.logError("verify", e.message ?: "Unkown Error")
    }
}
