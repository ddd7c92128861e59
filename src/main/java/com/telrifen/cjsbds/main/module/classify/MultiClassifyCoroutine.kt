/*
 * Run starts multi classification by asking for an access token through
 * MultiClassifyTokenCallback. If getAccessToken throws, multiClassifyResult receives EXCEPTION
 * paired with an empty list.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State

internal class MultiClassifyCoroutine(private val viewModel: ClassifyViewModel,
                                      private val imgString: String
){
    suspend fun run(){
        try{
            viewModel.getAccessToken(MultiClassifyTokenCallback(viewModel, imgString))
        }
        catch (e: Exception) { viewModel.multiClassifyResult.k(Pair(State.EXCEPTION, listOf())) }
    }
}
