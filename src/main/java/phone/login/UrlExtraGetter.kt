/*
 * Returns the launching intent's url extra, or null when it is absent.
 */
package phone.login

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class UrlExtraGetter(private val activity: PhoneLoginWebClientActivity): () -> String? {
    override fun invoke(): String? = activity.intent.getStringExtra("url")
}
