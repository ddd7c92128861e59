/*
 * Holds a report screen's state: a nullable result string exposed read-only as LiveData, a step
 * counter starting at 1, and two flags.
 */
package com.telrifen.cjsbds.bingronpulse.measure.report.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.repository.db.entity.PulseFace

class PulseNewReportViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<PulseFace?>(null)

    val resultData: LiveData<PulseFace?>
        get() = resultLiveData;

    var step = 1

    /** Page of the report pager, kept across view re-creation. */
    var pager2ViewIndex = 0


    var isSaved = false
    var shouldRefresh = false
}
