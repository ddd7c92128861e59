/*
 * Requests a login SMS code for a phone number from the verification-input fragment. It shows
 * loading, sends the request through the helper's Retrofit API, shows a toast with the outcome,
 * reports failures to the host callback, starts the resend countdown on success, and then hides
 * loading.
 */
package phone.login

import android.widget.Toast
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyApi
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

suspend fun verifyCodeRequest(frag: PlVerifyInputFrag, phone:String) {
    frag.showLoading()
    val body = OneKeyLoginRequestBean()
    body.phoneNumber = phone

    LogHelper2.logError( "PhoneLoginHelper", "get-verify:${body.phoneNumber}")
    // An exception or a missing Retrofit instance both give a null result, which is handled below
    // as a network error.
    val result = try {
        PhoneLoginHelper.mRetrofit
            ?.create(OneKeyApi::class.java)?.sendLoginSms(
                PhoneLoginHelper.params.appId,
                PhoneLoginHelper.params.appKey,
                "android",
                8,
                body
            )
    } catch (e: Exception) {
        null
    }
    // -100 stands for an absent message and is used only in the log line.
    val resultCode = result?.message?.code ?: -100
    LogHelper2.logError( "PhoneLoginHelper", "getVerifyResultCode:$resultCode")

    val messageInfo = result?.message
    if(messageInfo!=null){
        if(messageInfo.code == 200) {
            Toast.makeText(frag.requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
            PhoneLoginHelper.mPlCallback?.run {

            }
            frag.startVerifyCountDown()
        }else {
            PhoneLoginHelper.mPlCallback?.run { reportError(messageInfo.code.toString(),messageInfo.messageInfo?:"","") }

            // A 401 whose message info is H4002 gets the time-space-short toast. Every other
            // failure code gets the generic failure toast.
            if(messageInfo.code == 401) {
                if(messageInfo.messageInfo == "H4002") {
                    Toast.makeText(
                        frag.requireContext(),
                        R.string.str_pl_verify_time_space_short_text,
                        Toast.LENGTH_SHORT
                    ).show()
                }else {
                    Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
                }
            }else {
                Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }else {
        // A missing message is reported with code -1 and the tag net_err.
        Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
        PhoneLoginHelper.mPlCallback?.run { reportError("-1","-1","net_err") }
    }
    // Runs after every branch and closes the loading shown at the start.
    frag.hideLoading()
}
