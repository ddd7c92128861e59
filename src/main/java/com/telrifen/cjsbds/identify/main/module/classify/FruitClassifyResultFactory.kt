/*
 * Singleton factory that produces a new, empty MutableLiveData for fruit results, each value being
 * a state paired with the recognized objects.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.MutableLiveData
import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

object FruitClassifyResultFactory :
    () -> MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>>{
    override fun invoke(): MutableLiveData<Pair<State, List<CommonClassifyResponse.ObjectResult>>> = MutableLiveData()
}
