/*
 * Holds two LiveData streams, one for a single article's detail and one for the plant help list.
 * Each is filled by a coroutine in viewModelScope that calls ClassifyApi. Every value is a Pair of
 * State and payload: SUC with the response result, FAIL with null when isSuccess is false, and
 * EXCEPTION with null when the call throws.
 */
package com.telrifen.cjsbds.main.module.plant

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.ClassifyApi
import com.telrifen.cjsbds.main.network.api.response.ArticalPage
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse
import com.telrifen.cjsbds.main.network.api.response.State
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PlantViewModel @Inject constructor(val api: ClassifyApi) :
    ViewModel() {

    /**
     * Created empty on first access, so observers get nothing until getDetails posts a result.
     */
    val articalDetails: MutableLiveData<Pair<State, ArticalPage?>> by lazy {
        MutableLiveData<Pair<State, ArticalPage?>>()
    }

    val plantHelps: MutableLiveData<Pair<State, List<PlantHelpResponse.Article>?>> by lazy {
        MutableLiveData<Pair<State, List<PlantHelpResponse.Article>?>>()
    }

    /**
     * Each call starts its own coroutine, and the last one to finish sets the value.
     */
    fun getDetails(articalId: Long) {
        viewModelScope.launch {
            try {
                val articleDetailResponse = api.getArticleDetail(articalId)
                if (articleDetailResponse.isSuccess) {
                    articalDetails.value = Pair(State.SUC, articleDetailResponse.result)
                } else {
                    articalDetails.value = Pair(State.FAIL, null)
                }
            } catch (e: Exception) {
                articalDetails.value = Pair(State.EXCEPTION, null)
            }
        }
    }

    fun getPlantHelps() {
        viewModelScope.launch {
            try {
                val plantHelpResponse = api.getPlantHelps()
                if (plantHelpResponse.isSuccess) {
                    // With SUC, the result can still be null, and the fragment then keeps its
                    // current list.
                    plantHelps.value = Pair(State.SUC, plantHelpResponse.result)
                } else {
                    plantHelps.value = Pair(State.FAIL, null)
                }
            } catch (e: Exception) {
                plantHelps.value = Pair(State.EXCEPTION, null)
            }
        }
    }
}
