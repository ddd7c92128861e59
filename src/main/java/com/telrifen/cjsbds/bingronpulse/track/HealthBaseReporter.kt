/*
 * Sends one analytics event to two backends, MobclickAgent and XHReportSdk, using the context held
 * by KitCommManager. Subclasses call reportEvent with their own event ids and parameter maps.
 */
package com.telrifen.cjsbds.bingronpulse.track

import android.content.Context
import com.talmevan.kitcommon.manager.KitCommManager
import com.umeng.analytics.MobclickAgent
import com.norronia.report.sdk.XHReportSdk

abstract class HealthBaseReporter {
    companion object {
        @JvmStatic
        fun reportEvent(eventId: String, params: Map<String, String?>?) {
            val context = KitCommManager.getContext()
            // A null or empty map takes the parameterless path, so both backends get the event id
            // alone and XHReportSdk receives null instead of an empty map.
            if (params.isNullOrEmpty() || params.keys.isEmpty()) {
                MobclickAgent.onEvent(context, eventId)
                XHReportSdk.onEvent(eventId, null)
            } else {
                params.toString()
                MobclickAgent.onEvent(context, eventId, params)
                XHReportSdk.onEvent(eventId, params)
                params.toString()
            }
        }
    }
}
