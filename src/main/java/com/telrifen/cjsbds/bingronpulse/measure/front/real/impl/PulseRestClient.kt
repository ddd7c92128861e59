package com.telrifen.cjsbds.bingronpulse.measure.front.real.impl

import com.telrifen.cjsbds.bingronpulse.measure.request.Requester

/**
 * The session of the heart-rate SDK's REST service. replaceObject drops the current session token,
 * so the next configuration load signs in afresh.
 */
class PulseRestClient private constructor() {

    companion object {
        private val client by lazy { PulseRestClient() }

        fun getInstance(): PulseRestClient = client
    }

    fun replaceObject() {
        Requester.token = ""
    }
}
