/*
 * Function object that forwards a dish classification outcome, a state paired with its result
 * list, to the view model's dish result LiveData.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import com.telrifen.cjsbds.identify.main.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

class DishesClassifyCallback(private val viewModel: CropImageVM)
    : (Pair<State, List<CommonClassifyResponse.ObjectResult>>) -> Unit{
    override fun invoke(result: Pair<State, List<CommonClassifyResponse.ObjectResult>>) {
        viewModel.dishesClassifyResult.postValue(result)
    }
}
