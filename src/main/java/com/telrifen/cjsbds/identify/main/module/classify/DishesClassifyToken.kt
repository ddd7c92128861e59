/*
 * Receives the access token for a dish request. Without a token it posts the NULL_TOKEN state;
 * otherwise it launches dishesClassifyImpl on the view model's scope, wiring in the request, the
 * posting callback and the view model.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

class DishesClassifyToken(
    private val viewModel: CropImageVM,
    private val imagePath: String
) : (String?) -> Unit{
        @Suppress("LocalVariableName")
    override fun invoke(token: String?) {
        if (token == null) {
            val NULL_TOKEN = Pair<State, List<CommonClassifyResponse.ObjectResult>>(State.NULL_TOKEN, emptyList())
            viewModel.dishesClassifyResult.postValue(NULL_TOKEN)
        } else {
            // viewModelScope cancels this coroutine when the view model is cleared, so no result
            // is posted after that.
            viewModel.viewModelScope.launch {
                dishesClassifyImpl(
                    request = { dishesClassifyRequest(viewModel, token, imagePath) },
                    callback = DishesClassifyCallback(viewModel),
                    viewModel = viewModel
                )
            }

        }
    }
}
