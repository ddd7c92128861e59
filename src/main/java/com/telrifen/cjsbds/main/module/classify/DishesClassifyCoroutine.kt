/*
 * Starts dish classification by asking the model for an access token, which goes to
 * DishesClassifyTokenHandler; if that request throws, EXCEPTION with an empty list is posted to
 * dishesClassifyResult.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State

class DishesClassifyCoroutine(private val model: ClassifyViewModel, private val imgString: String) {
    suspend operator fun invoke() {
        try {
            model.getAccessToken(DishesClassifyTokenHandler(model, imgString))
        } catch (ex: Exception) {
            model.dishesClassifyResult.value.k(Pair(State.EXCEPTION, emptyList()))
        }
    }
}
