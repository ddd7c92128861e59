/*
 * Serves as the fruit classification result callback, passing each (State, list) pair unchanged to
 * k on the value of the model's fruitClassifyResult.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

class FruitClassifyResultObserver(
    private val model: ClassifyViewModel
) : (Pair<State, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {

    override fun invoke(p1: Pair<State, List<CommonClassifyResponse.ObjectResult>?>) {
        model.fruitClassifyResult.value.k(p1)
    }

}
