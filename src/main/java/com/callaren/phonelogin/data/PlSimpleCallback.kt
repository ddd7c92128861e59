/*
 * Leaves onResult, onError and onSuccess abstract, while start, end, cancel and reportError
 * default to doing nothing.
 */
package com.callaren.phonelogin.data

abstract class PlSimpleCallback : PlCallback {


    fun reportError(code: String, reason: String, msg: String) {
    }

    override fun onStart(type: String) {
    }


    override fun onEnd(type: String) {

    }

    override fun onCancel() {

    }

}
