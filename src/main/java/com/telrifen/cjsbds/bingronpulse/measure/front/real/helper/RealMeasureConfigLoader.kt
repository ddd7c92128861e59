/*
 * Loads the smart-interface config at most once, skipping the work when MyApp.configLoaded is set
 * and the view model already holds a non-blank config.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.real.helper

import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.bingronpulse.measure.front.real.impl.PulseRestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 智能接口的配置统一加载
 */
object RealMeasureConfigLoader {
    /**
     * 智能接口配置是否已经从网络上获取
     */
    fun isConfigLoaded(): Boolean {
        return MyApp.getRealMeasureViewModel().config.isNotBlank()
    }

    /**
     * 如果配置没有加载，则尝试加载
     */
    suspend fun loadIfNeeded() {
        if (MyApp.configLoaded && isConfigLoaded()) {
            return
        }

        // replaceObject runs before loadConfig on the IO dispatcher, and configLoaded is set only
        // after both return.
        withContext(Dispatchers.IO) {
            PulseRestClient.getInstance().replaceObject()
            MyApp.getRealMeasureViewModel().loadConfig()
        }
        MyApp.configLoaded = true
    }
}
