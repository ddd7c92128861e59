package com.telrifen.cjsbds.bingronpulse.measure.front.real.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.bingronpulse.measure.front.real.helper.SharedPreferencesHelper
import com.telrifen.cjsbds.bingronpulse.measure.front.real.request.MeasureTokenRequest
import com.telrifen.cjsbds.bingronpulse.measure.request.HttpResult
import com.telrifen.cjsbds.bingronpulse.measure.request.Requester
import com.talmevan.kitcommon.manager.KitCommManager

/**
 * Configuration of the SDK measurement (provider 1): the session token from `/api/fit/dfx/token`
 * and the study from `/api/fit/dfx/study/id`. A measurement is allowed once both arrived.
 */
class RealMeasureViewModel : ViewModel() {

    /** Study id of the measurement; blank until loadConfig succeeded. */
    var config: String = ""
        private set

    val measureAllowed = MutableLiveData(false)

    /** Extra data handed to the SDK with each measurement (the study). */
    var measurementExtra: String = ""
        private set

    init {
        if (!SharedPreferencesHelper.isInitialized()) {
            SharedPreferencesHelper.sp = KitCommManager.getContext()
                .getSharedPreferences("pulse_dfx_config", Context.MODE_PRIVATE)
        }
    }

    suspend fun loadConfig() {
        val token = MeasureTokenRequest.getToken(Build.MODEL ?: "android", Build.VERSION.RELEASE ?: "")
        if (token is HttpResult.Success && token.data.isNotBlank()) {
            Requester.token = token.data
        }
        val studyId = MeasureTokenRequest.getStudyId()
        config = studyId
        measurementExtra = studyId
        measureAllowed.postValue(Requester.token.isNotBlank() && studyId.isNotBlank())
    }
}
