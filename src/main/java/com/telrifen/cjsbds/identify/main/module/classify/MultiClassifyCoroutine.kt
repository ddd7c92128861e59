/*
 * Requests an access token from the view model and, once the callback supplies one, launches
 * multiClassifyImpl for imagePath in the view model's scope; a null token posts NULL_TOKEN with an
 * empty list to multiClassifyResult.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

internal class MultiClassifyCoroutine(
    private val viewModel: CropImageVM,
    private val imagePath: String
) {
    suspend fun run() {
        try {
            viewModel.getAccessToken { token ->
                run {
                    if (token == null) {
                        viewModel.multiClassifyResult.postValue(Pair(State.NULL_TOKEN, emptyList()))
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.multiClassifyImpl(token, imagePath)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown inside the coroutine launched above never reach this handler.
            viewModel.multiClassifyResult.postValue(Pair(State.EXCEPTION, listOf()))
        }
    }
}
