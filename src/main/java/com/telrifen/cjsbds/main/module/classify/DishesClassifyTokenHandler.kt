/*
 * Receives the access token obtained for dish classification and decides how to continue. A null
 * token is reported at once as NULL_TOKEN with an empty list. Otherwise a coroutine in the model's
 * viewModelScope wires request, implementation coroutine and observer together and runs them, so
 * the result arrives later through dishesClassifyResult.
 */
package com.telrifen.cjsbds.main.module.classify

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

class DishesClassifyTokenHandler(
    private val model: ClassifyViewModel,
    private val imgString: String
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        when {
            // 若token为null则告知异常
            p1 == null -> {
                model.dishesClassifyResult.value.k(
                    Pair(
                        State.NULL_TOKEN,
                        emptyList()
                    )
                )
            }
            else -> model.viewModelScope.launch {
                DishesClassifyImplCoroutine(
                    DishesClassifyRequest(
                        model, p1,
                        imgString
                    ),
                    DishesClassifyResultObserver(model),
                    model
                ).invoke()
            }
        }
    }

}
