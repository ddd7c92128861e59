/*
 * Fetches plant help articles and single article details through the injected NetworkApi and
 * publishes each outcome as a State paired with its data. Loads run in viewModelScope, so they
 * stop when the ViewModel is cleared. Each call that runs to completion posts one value, though
 * postValue can merge rapid posts so that observers see only the latest.
 */
package com.telrifen.cjsbds.identify.main.module.plant

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrifen.cjsbds.identify.main.api.NetworkApi
import com.telrifen.cjsbds.main.network.api.response.ArticalPage
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse
import com.telrifen.cjsbds.main.network.api.response.State
import kotlinx.coroutines.launch

class PlantViewModel(private val api: NetworkApi) : ViewModel() {
    /**
     * The second value is the article list on SUC and null on FAIL or EXCEPTION. The LiveData is
     * created on first access.
     */
    val plantHelps by lazy { MutableLiveData<Pair<State, List<PlantHelpResponse.Article>?>>() }

    fun loadPlantHelps() {
        viewModelScope.launch {
            try {
                val resp = api.getPlantHelpArticles()
                if (resp.isSuccess) {
                    plantHelps.postValue(Pair(State.SUC, resp.result))
                } else {
                    plantHelps.postValue(Pair(State.FAIL, null))
                }
            } catch (e: Exception) {
                plantHelps.postValue(Pair(State.EXCEPTION, null))
            }
        }
    }

    /**
     * Follows the same rule as plantHelps, with the page on SUC and null otherwise, so only the
     * State tells a failed response from a thrown exception.
     */
    val articleDetails by lazy { MutableLiveData<Pair<State, ArticalPage?>>() }
    fun getDetails(articleId: Long) {
        viewModelScope.launch {
            try {
                val resp = api.getArticleDetail(articleId)
                if (resp.isSuccess) {
                    articleDetails.postValue(Pair(State.SUC, resp.result))
                } else {
                    articleDetails.postValue(Pair(State.FAIL, null))
                }
            } catch (e: Exception) {
                articleDetails.postValue(Pair(State.EXCEPTION, null))
            }
        }
    }
}
