/*
 * Continues fruit classification once the token lookup returns. A null token reports NULL_TOKEN
 * with an empty list. Any other token builds a request and a failure handler and passes them to
 * classifyImpl.
 */
package com.telrifen.cjsbds.main.module.classify

import com.telrifen.cjsbds.main.network.api.response.State

internal class FruitClassifyTokenCallback(private val viewModel: ClassifyViewModel,
                                          private val imgString: String
): (String?)->Unit{
    override fun invoke(accessToken: String?) {
        when(accessToken){
            null-> viewModel.fruitClassifyResult.value.k(Pair(State.NULL_TOKEN, listOf()))
            else->{
                viewModel.classifyImpl(FruitClassifyRequest(viewModel,accessToken,imgString), FruitClassifyFailure(viewModel))
            }
        }
    }

}
