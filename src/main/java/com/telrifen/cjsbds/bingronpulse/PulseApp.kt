package com.telrifen.cjsbds.bingronpulse

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.bingronpulse.healthhome.PulseFaceViewModel
import com.telrifen.cjsbds.bingronpulse.measure.front.real.viewmodel.RealMeasureViewModel
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

/**
 * The app-wide pulse members that the pulse module reaches through MyApp's companion
 * (`MyApp.pulseFaceViewModel`, `MyApp.getRealMeasureViewModel()`, ...): MyApp's companion object
 * extends this class.
 */
open class PulseAppMembers {

    /** App-wide store of the pulse measurements (lives as long as the app). */
    @get:JvmName("pulseFaceViewModelInstance")
    val pulseFaceViewModel: PulseFaceViewModel by lazy { PulseFaceViewModel(MyApp.instance) }

    fun getPulseFaceViewModel(): PulseFaceViewModel = pulseFaceViewModel

    private val realMeasureModel by lazy { RealMeasureViewModel() }

    fun getRealMeasureViewModel(): RealMeasureViewModel = realMeasureModel

    /** Whether the SDK measurement configuration was loaded in this run. */
    var configLoaded: Boolean = false

    fun getAppContext(): Context = MyApp.instance.applicationContext

    /** The app's pulse state (saveLiveData, historyLiveData). */
    @JvmName("getPulseApp")
    fun getInstance(): PulseAppState = MyApp.instance as PulseAppState

    fun getApp(): PulseAppState = MyApp.instance as PulseAppState
}

/**
 * The pulse members of the MyApp instance: the newest saved measurement and the measurement
 * history, both following the pulse_face table.
 */
interface PulseAppState {
    val saveLiveData: LiveData<PulseFace>
        get() = PulseStore.saveLiveData

    val historyLiveData: LiveData<List<PulseFace>>
        get() = PulseStore.historyLiveData
}

private object PulseStore {
    val saveLiveData: LiveData<PulseFace> by lazy { DbManager.pulseFaceFlow.asLiveData(Dispatchers.IO) }

    val historyLiveData: LiveData<List<PulseFace>> by lazy {
        DbManager.getPulseFaceDao().latestFlow().map { DbManager.getRecentPulseFaces() }.asLiveData(Dispatchers.IO)
    }
}
