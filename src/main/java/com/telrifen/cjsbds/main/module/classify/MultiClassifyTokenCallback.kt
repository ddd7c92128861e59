/*
 * Handles the token lookup for multi classification. A null token reports NULL_TOKEN with an empty
 * list, and any other token starts multiClassifyImpl with it and the image string.
 */
package com.telrifen.cjsbds.main.module.classify

import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

internal class MultiClassifyTokenCallback(private val viewModel: ClassifyViewModel,
                                          private val imgString: String
): (String?)->Unit{
    override fun invoke(accessToken: String?) {
        when(accessToken){
            null-> viewModel.multiClassifyResult.k(Pair(State.NULL_TOKEN, listOf()))
            else->{
                // Launching in viewModelScope lets invoke return at once, and the work is
                // cancelled if the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.multiClassifyImpl(accessToken,imgString) }
            }
        }
    }

}
