/*
 * Starts the one-key auth helper's login-page acceleration with 5000 and a new PreLoginListener,
 * which records the pre-fetch outcome.
 */
package phone.login

import com.callaren.phonelogin.OneKeyLoginHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Accelerates the login page display.
 */
object AccelerateLoginPageRoutine {
    operator fun invoke(scope: CoroutineScope) {
        // Throws if OneKeyLoginHelper.authHelper is still null, so that helper must be set before
        // this runs.
        val helper = OneKeyLoginHelper.authHelper!!
        helper.accelerateLoginPage(5000, PreLoginListener())
    }
}
