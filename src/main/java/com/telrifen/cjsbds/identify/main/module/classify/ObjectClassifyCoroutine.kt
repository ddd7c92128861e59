/*
 * Runs object classification for imagePath: getAccessToken's callback either posts NULL_TOKEN with
 * an empty list to objectClassifyResult or launches objectClassifyImpl with the token in the view
 * model's scope.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

internal class ObjectClassifyCoroutine(
    private val viewModel: CropImageVM,
    private val imagePath: String
) {
    suspend fun run() {
        try {
            viewModel.getAccessToken { token ->
                run {
                    if (token == null) {
                        viewModel.objectClassifyResult.postValue(
                            Pair(
                                State.NULL_TOKEN,
                                emptyList()
                            )
                        )
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.objectClassifyImpl(token, imagePath)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures thrown out of getAccessToken land here as EXCEPTION; the launched
            // objectClassifyImpl runs outside this try.
            viewModel.objectClassifyResult.postValue(Pair(State.EXCEPTION, listOf()))
        }
    }
}
