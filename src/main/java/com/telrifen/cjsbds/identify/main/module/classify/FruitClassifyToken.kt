/*
 * Receives the access token for a fruit request. A null token posts the NULL_TOKEN state;
 * otherwise the request lambda and a FruitClassifyCallback go to the view model's launchClassify.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

class FruitClassifyToken(
    private val viewModel: CropImageVM,
    private val imagePath: String
) : (String?) -> Unit{
        @Suppress("LocalVariableName")
    override fun invoke(token: String?) {
        if (token == null) {
            val NULL_TOKEN = Pair<State, List<CommonClassifyResponse.ObjectResult>>(State.NULL_TOKEN, emptyList())
            viewModel.fruitClassifyResult.postValue(NULL_TOKEN)
        } else {
            // Unlike the dish path, this hands the request and callback to the view model instead
            // of launching a coroutine here.
            viewModel.launchClassify(
                request = { fruitClassifyRequest(viewModel, token, imagePath) },
                callback = FruitClassifyCallback(viewModel)
            )
        }
    }
}
