/*
 * Sends an encoded image to the classification request that matches menuType and shows the
 * outcome. initObserver subscribes to that category's LiveData, and onImageEncoded reports the
 * query and starts the request. Each (State, results) pair then goes through handleClassifyResult,
 * which turns it into an analytics report, a toast or a result list.
 */
package com.telrifen.app.main.module.classify

import android.widget.Toast
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.network.api.response.CommonClassifyResponse
import com.telrifen.cjsbds.main.network.api.response.State

class CommonClassifyFragment : ResultFragment() {
    override fun initObserver() {
        // Values 2, 3, 4 and 5 select fruit, animal, plant and dishes; any other value observes
        // the animal result.
        when(menuType){
            // fruit
            2 -> {
                viewModel.fruitClassifyResult.observe(this) { pair ->
                    handleClassifyResult(pair)
                }
            }
            // animal
            3 -> {
                viewModel.animalClassifyResult.observe(this) { pair ->
                    handleClassifyResult(pair)
                }
            }
            // plant
            4 -> {
                viewModel.plantClassifyResult.observe(this) { pair ->
                    handleClassifyResult(pair)
                }
            }
            // dishes
            5 -> {
                viewModel.dishesClassifyResult.observe(this) { pair ->
                    handleClassifyResult(pair)
                }
            }
            else -> {
                viewModel.animalClassifyResult.observe(this) { pair ->
                    handleClassifyResult(pair)
                }
            }
        }
    }
    override fun onImageEncoded(imgString: String) {
        ReporterHelper.reportKeyValue("other", "qry_data", menuType.toString())
        // Only 2, 3 and 5 are matched here, so menuType 4 and every other value start
        // plantClassify.
        when(menuType){
            2 -> viewModel.fruitClassify(imgString)
            3 -> viewModel.animalClassify(imgString)
            5 -> viewModel.dishesClassify(imgString)
            else -> viewModel.plantClassify(imgString)
        }
    }

    private companion object {
        @JvmStatic
        fun CommonClassifyFragment.handleClassifyResult(pair: Pair<State, List<CommonClassifyResponse.ObjectResult>?>) {
            showLoading(false)
            when(pair.first){
                State.SUC -> {
                    finishOnBack = true
                    ReporterHelper.reportKeyValue("success", "qry_data_ss", menuType.toString())
                }
                State.FAIL -> {
                    ReporterHelper.reportKeyValue("fail", "qry_data_fl_$menuType", "识别失败")
                    Toast.makeText(context, getString(R.string.request_fail, viewModel.classifyErrorInfo.d().toString()), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    val message = getString(R.string.a_n_e)
                    ReporterHelper.reportKeyValue("fail", "qry_data_fl_$menuType", message)
                    Toast.makeText(context, R.string.a_n_e, Toast.LENGTH_SHORT).show()
                }
            }
            // Results are shown only on SUC and only while resultUri is set. A missing objName
            // becomes an empty string, and a null or empty list on SUC still calls showResults
            // with an empty list.
            if(pair.first == State.SUC && !pair.second.isNullOrEmpty()){
                val results = pair.second?.map {
                    ResultFragment.ResultItem(it.objName ?: "", it.objScore, DEFAULT_SOURCE)
                } ?: emptyList()
                if (resultUri != null) {
                    showResults(results)
                }
            }else if (pair.first == State.SUC){
                if (resultUri != null) {
                    showResults(emptyList())
                }
            }
        }

        /**
         * Source value given to every ResultItem built in handleClassifyResult.
         */
        const val DEFAULT_SOURCE = 0
    }
}
