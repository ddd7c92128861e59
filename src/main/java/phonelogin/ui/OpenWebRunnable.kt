/*
 * When run, starts PhoneLoginWebClientActivity from the owner's context with the given bundle as
 * its extras, so the launch can be posted and done later.
 */
package phonelogin.ui

import android.content.Intent
import android.os.Bundle
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

internal class OpenWebRunnable(var owner: LoginState, var bundle: Bundle) : Runnable {
    override fun run() {
        var host = owner
        var payload = bundle

        val intent = Intent(host.context, PhoneLoginWebClientActivity::class.java).apply {
            putExtras(payload)
        }
        host.context.startActivity(intent)
    }
}
