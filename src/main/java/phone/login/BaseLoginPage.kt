package phone.login

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** A sign-in page of the carrier SDK: the activity it shows over and the SDK's helper. */
abstract class BaseLoginPage(
    @JvmField val activity: Activity,
    @JvmField val helper: PhoneNumberAuthHelper,
)
