/*
 * Keeps the self-test screen state in a MutableLiveData that starts from a default
 * SelfTestUiState. Observers see it only through the read-only uiState view, so every state change
 * has to be made inside this class.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.bingronpulse.selftest.model.SelfTestType

class SelfTestViewModel : ViewModel() {

    private val mutableUiState = MutableLiveData(SelfTestUiState())
    val uiState: LiveData<SelfTestUiState> = mutableUiState

    private var history = ArrayList<HealthSelfTestResult>()

    init {
        val selectedType = SelfTestType.HEART
    }

}
