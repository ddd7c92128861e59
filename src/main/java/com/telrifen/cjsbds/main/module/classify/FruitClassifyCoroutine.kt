/*
 * Run asks the view model for an access token and hands the image string on to
 * FruitClassifyTokenCallback. If getAccessToken throws, fruitClassifyResult gets EXCEPTION with an
 * empty list.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State

internal class FruitClassifyCoroutine(private val viewModel: ClassifyViewModel,
                                      private val imgString: String
){
    suspend fun run(){
        try{
            viewModel.getAccessToken(FruitClassifyTokenCallback(viewModel, imgString))
        }
        catch (e: Exception) {
            viewModel.fruitClassifyResult.value.k(Pair(State.EXCEPTION, listOf()))
        }
    }
}
