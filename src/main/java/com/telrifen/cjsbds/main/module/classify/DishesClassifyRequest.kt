/*
 * Wraps the dish classification API call as a suspend function, so DishesClassifyImplCoroutine can
 * run it without knowing its token or image string.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.DishesClassifyResponse

class DishesClassifyRequest(
    private val model: ClassifyViewModel,
    private val token: String,
    private val imgString: String
) : suspend () -> DishesClassifyResponse {
    override suspend fun invoke(): DishesClassifyResponse =
        model.api.classifyDish(token, imgString)
}
