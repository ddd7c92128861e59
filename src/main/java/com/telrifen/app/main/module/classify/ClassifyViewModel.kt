package com.telrifen.app.main.module.classify

import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.ObjectClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

class ClassifyViewModel : BaseViewModel() {
    /**
     * Each result pairs a State with the parsed items, so an observer can tell a failure from a
     * successful empty result.
     */
    val plantClassifyResult by lazy {
        t_2<Pair<State, List<CommonClassifyResponse.ObjectResult>>>()
    }

    val objectClassifyResult by lazy {
        t_2<Pair<State, List<ObjectClassifyResponse.ObjectResult>>>()
    }

    fun plantClassify(imgString: String) {
        viewModelScope.launch {
            try{
                // the callback receives null when no access token could be obtained
                getAccessToken {
                    when(it){
                        // Without a token no request is made, and observers get State.NULL_TOKEN
                        // with an empty list.
                        null -> plantClassifyResult.k(Pair(State.NULL_TOKEN, emptyList()))
                        else -> {
                            classifyImpl(
                                { api.classifyPlant(it, imgString) },
                                { pair ->
                                    plantClassifyResult.k(pair)
                                }
                            )
                        }
                    }
                }
            }catch (e: Exception){
                plantClassifyResult.k(Pair(State.EXCEPTION, emptyList()))
            }
        }
    }
}
