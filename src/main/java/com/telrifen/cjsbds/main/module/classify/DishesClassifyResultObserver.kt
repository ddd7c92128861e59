/*
 * Serves as the dish classification result callback, passing each (State, list) pair unchanged to
 * k on the value of the model's dishesClassifyResult.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

class DishesClassifyResultObserver(
    private val model: ClassifyViewModel
) : (Pair<State, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {

    override fun invoke(p1: Pair<State, List<CommonClassifyResponse.ObjectResult>?>) {
        model.dishesClassifyResult.value.k(p1)
    }

}
