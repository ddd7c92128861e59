/*
 * Singleton function object; each invoke returns a new, empty MutableLiveData, so callers never
 * share one.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.MutableLiveData

object PlantClassifyResultFactory : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
