/*
 * Holds a report screen's state: a nullable result string exposed read-only as LiveData, a step
 * counter starting at 1, and two flags.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PulseNewReportViewModel : ViewModel() {
    private val resultLiveData = MutableLiveData<String?>(null)

    val resultData: LiveData<String?>
        get() = resultLiveData;

    var step = 1


    var isSaved = false
    var shouldRefresh = false
}
