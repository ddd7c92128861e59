/*
 * Reads the "url" string extra from the activity's launching intent, giving null when it is
 * absent.
 */
package phone.login

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebUrlExtra(private val activity: PhoneLoginWebClientActivity) : () -> String? {

    override fun invoke(): String? = activity.getIntent().getStringExtra("url")
}
