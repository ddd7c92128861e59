/*
 * Sign-in callback: onResult delivers code, type, msg and token, and the rest signal start, end,
 * error, success or cancel.
 */
package com.callaren.phonelogin.data

interface PlCallback {

    fun onResult(
        code: String,
        type: String,
        msg: String,
        token: String
    )


    fun onStart(reason: String)


    fun onEnd(reason: String)

    fun onError(reason: String)


    fun onSuccess(reason: String)


    /**
     * user cancel
     */
    fun onCancel()

}
