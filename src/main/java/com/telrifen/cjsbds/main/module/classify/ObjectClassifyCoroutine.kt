/*
 * Run starts object classification by requesting an access token through
 * ObjectClassifyTokenCallback. If getAccessToken throws, objectClassifyResult receives EXCEPTION
 * with an empty list.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State

internal class ObjectClassifyCoroutine(private val viewModel: ClassifyViewModel,
                                       private val imgString: String
){
    suspend fun run(){
        try{
            viewModel.getAccessToken(ObjectClassifyTokenCallback(viewModel, imgString))
        }
        catch (e: Exception) { viewModel.objectClassifyResult.k(Pair(State.EXCEPTION, listOf())) }
    }
}
