/*
 * Starts a dish classification by asking the view model for an access token, which is handed to a
 * DishesClassifyToken. If that call throws, an EXCEPTION state with an empty list is posted
 * instead.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

suspend fun dishesClassifyLauncher(
    viewModel: CropImageVM,
    imagePath: String
){
    try {
        viewModel.getAccessToken(DishesClassifyToken(viewModel, imagePath))
    } catch (e: Exception) {
        val EXCEPTION =
            Pair<State, List<CommonClassifyResponse.ObjectResult>>(State.EXCEPTION, emptyList())
        viewModel.dishesClassifyResult.postValue(EXCEPTION)
    }
}
