/*
 * Wraps the ingredient classification API call as a suspend function returning the common
 * response, with token and image string fixed at construction.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse

class FruitClassifyRequest(
    private val model: ClassifyViewModel,
    private val token: String,
    private val imgString: String
) : suspend () -> CommonClassifyResponse {
    override suspend fun invoke(): CommonClassifyResponse = model.api.classifyIngredient(
        token, imgString
    )
}
