/*
 * Acts as a factory function that returns a new empty MutableLiveData on every call.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.MutableLiveData

internal object MultiClassifyResultInitializer : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }

}
