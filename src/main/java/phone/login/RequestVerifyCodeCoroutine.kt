/*
 * Asks the server to text a login code to the given number, then reports the outcome to the
 * fragment and to the shared login callback. A loading indicator is shown first and hidden last.
 * In between, the request result falls into one of three cases: code 200 navigates onward, any
 * other server code reports failure with a matching toast, and no result at all counts as a
 * network error.
 */
package phone.login

import android.os.Bundle
import android.widget.Toast
import app.sdk.OneKeyLoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import navigation.NavControllerHelper
import phonelogin.ui.PhoneLoginLogger

internal suspend fun requestVerifyCodeCoroutine(
    plPhoneInputFrag: PlPhoneInputFrag, phoneNumber: String, extraPhone: String
) {

    plPhoneInputFrag.showLoading()

    val mLoginRequestBean = OneKeyLoginRequestBean()
    mLoginRequestBean.phoneNumber = phoneNumber
    PhoneLoginLogger.logError("PhoneLoginHelper", "phone-get-verify:${mLoginRequestBean.phoneNumber}")

    // Stays null if Retrofit is not set up or the call throws; both cases end in the network-error
    // branch below.
    var result: OneKeyLoginResultBean? = null
    try {
        val onekeyService =
            PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java)
        onekeyService?.run {
            result = sendLoginSms(
                appId = PhoneLoginHelper.params.appId,
                appKey = PhoneLoginHelper.params.appKey,
                os = "android",
                bizCode = 8,
                mLoginRequestBean = mLoginRequestBean
            )
        }
    } catch (e: java.lang.Exception) {
        result = null
    }

    // -100 is logged when there is no result or no message.
    PhoneLoginLogger.logError("PhoneLoginHelper", "phone-getVerifyResultCode:${result?.message?.code ?: -100}")

    result?.message?.run {

        if (code == 200) {

            Toast.makeText(
                plPhoneInputFrag.requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT
            ).show()

            PhoneLoginHelper.mPlCallback?.onVerifyCodeSent()

            try {
                // Navigation failures are swallowed, so the loading indicator is still hidden
                // afterwards.
                NavControllerHelper.findNavController(plPhoneInputFrag).navigate(R.id.pn_power_to_target_survey, Bundle().apply {
                    putString("extra_phone", extraPhone)
                })
            } catch (e: Exception) {

            }

        } else {


            PhoneLoginHelper.mPlCallback?.onVerifyCodeFail(
                this.code.toString(), this.messageInfo ?: "", ""
            )
            // Only a 401 whose messageInfo is "H4002" gets the too-soon toast; any other code or
            // info gets the generic failure toast.
            if (this.code == 401) {
                when (this.messageInfo) {
                    "H4002" -> {
                        Toast.makeText(
                            plPhoneInputFrag.requireContext(),
                            R.string.str_pl_verify_time_space_short_text,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {
                        Toast.makeText(
                            plPhoneInputFrag.requireContext(),
                            R.string.str_pl_verify_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            } else {
                Toast.makeText(
                    plPhoneInputFrag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT
                ).show()
            }

            // Both branches yield Unit, so the elvis fallback below runs only when result or its
            // message is null.
            return@run
        }
    } ?: run {

        Toast.makeText(
            plPhoneInputFrag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT
        ).show()

        PhoneLoginHelper.mPlCallback?.onVerifyCodeFail(
            "-1", "-1", "net_err"
        )
    }

    plPhoneInputFrag.hideLoading()
}
