package com.tools.pay

import java.io.IOException
import logging.PayLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Answer of the notice server to binding the push device token: only logged. */
class BindCallback : Callback {
    override fun onFailure(call: Call, e: IOException) = PayLog.log("Push bind fail: $e")

    override fun onResponse(call: Call, response: Response) = response.use { PayLog.log("Push bind: ${it.code}") }
}
