/*
 * Requests an SMS verification code for a phone number and reacts to the reply. It shows the
 * fragment's loading state and posts the number through an API built from the shared Retrofit
 * instance. It then shows a toast and notifies the callback according to the result code, and a
 * 200 also starts the resend countdown. Loading is hidden after the result has been handled.
 */
package phone.login

import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import app.sdk.OneKeyLoginApi
import phonelogin.ui.PhoneLoginLogger

internal class VerifyCodeRequester(
    private val frag: PlVerifyInputFrag,
    private val phoneNumber: String
) {
    suspend fun request() {
        frag.showLoading()
        val requestBean = OneKeyLoginRequestBean().apply {
            this.phoneNumber = this@VerifyCodeRequester.phoneNumber
        }
        PhoneLoginLogger.debug("PhoneLoginHelper","get-verify:${requestBean.phoneNumber}")
        // An exception from the call and a missing Retrofit instance both yield a null result,
        // which later takes the generic failure branch.
        val result = try {
            PhoneLoginHelper.mRetrofit?.create(OneKeyLoginApi::class.java)?.sendLoginSms(
                PhoneLoginHelper.params.appId,
                PhoneLoginHelper.params.authorization,
                "android",
                8,
                requestBean
            )
        } catch (e: Exception) {
            null
        }

        // -100 is only logged when no result code is available
        val code = result?.message?.code ?: -100
        PhoneLoginLogger.debug("PhoneLoginHelper","getVerifyResultCode:$code")
        // A null result or a null message skips this block and runs the run branch below instead.
        result?.message?.let { message ->
            when (message.code) {
                200 -> {
                    Toast.makeText(
                        frag.requireContext(),
                        R.string.str_pl_verify_suc,
                        Toast.LENGTH_SHORT
                    ).show()
                    PhoneLoginHelper.mPlCallback?.onVerifySuccess()
                    frag.startVerifyCountDown()
                }

                else -> {
                    // For every non-200 code the failure callback fires before the toast, with an
                    // empty string passed when the message info is null.
                    PhoneLoginHelper.mPlCallback?.onVerifyFailure(message.code.toString(),message.messageInfo ?: "","")
                    when (message.code) {
                        401 -> {
                            // Within 401, only the H4002 message info selects the
                            // interval-too-short toast; any other 401 gets the generic failure
                            // toast.
                            if(message.messageInfo=="H4002") {
                                Toast.makeText(
                                    frag.requireContext(),
                                    R.string.str_pl_verify_time_space_short_text,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    frag.requireContext(),
                                    R.string.str_pl_verify_fail,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        }
                        else -> {
                            Toast.makeText(
                                frag.requireContext(),
                                R.string.str_pl_verify_fail,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } ?: run {
            Toast.makeText(
                frag.requireContext(),
                R.string.str_pl_verify_fail,
                Toast.LENGTH_SHORT
            ).show()
            // With no message available, the callback receives -1 placeholders and net_err.
            PhoneLoginHelper.mPlCallback?.onVerifyFailure("-1","-1","net_err")
        }
        frag.hideLoading()
    }
}
