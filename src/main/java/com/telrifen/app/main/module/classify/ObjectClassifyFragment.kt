/*
 * Handles the single-object classification response. onImageEncoded reports the query and calls
 * the view model, and the observer from initObserver turns each detection into a result item that
 * keeps its score. Failures and network errors are reported and shown as a toast.
 */
package com.telrifen.app.main.module.classify

import android.widget.Toast
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.network.api.response.State

class ObjectClassifyFragment : ResultFragment() {

    companion object {
        const val NO_SOURCE = 0
    }

    override fun initObserver() {
        viewModel.getObjectClassifyResult().observe(viewLifecycleOwner) {
            showLoading(false)
            if(it.first == State.SUC) {
                finishOnBack = true
                ReporterHelper.reportKeyValue("success", "qry_data_ss", menuType.toString())
                val first = it.second
                // An empty success shows an empty list, and only when resultUri is set.
                if(first.isNullOrEmpty()) {
                    if(resultUri != null) showResults(listOf())
                } else {
                    val dataList = first.map {
                        // Each detection keeps its score, with a count of 0. A null name becomes
                        // an empty string, so the item is kept rather than dropped.
                        ResultItem(it.objName?: "", it.objScore, 0)
                    }
                    if(resultUri != null) showResults(dataList)
                }
            } else if(it.first == State.FAIL) {
                ReporterHelper.reportKeyValue("fail", "qry_data_fl_${menuType}", "识别失败")
                Toast.makeText(context, getString(R.string.recognize_error, viewModel.getClassifyErrorInfo().value.toString()), Toast.LENGTH_SHORT).show()
            } else {
                // Network-error reports use the localized a_n_e text as their value.
                ReporterHelper.reportKeyValue("fail", "qry_data_fl_${menuType}", getString(R.string.a_n_e))
                Toast.makeText(context, R.string.a_n_e, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onImageEncoded(imgString: String) {
        ReporterHelper.reportKeyValue("other", "qry_data", menuType.toString())
        viewModel.objectClassify(imgString)
    }
}
