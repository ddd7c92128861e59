/*
 * Runs the holder's suspend block if one is set, and yields null otherwise.
 */
package phone.login

import phonelogin.ui.CallbackHolder

internal class SuspendInvoker(private val owner: CallbackHolder) {
    suspend operator fun invoke(): Any? {
        return owner.block?.invoke()
    }
}
