/*
 * Unregisters the reporter's shakeSensor from its sensorManager and clears its task; does nothing
 * when shakeSensor is null.
 */
package com.telrifen.cjsbds.base.report.impl

class SensorUnregisterTask(val fun_analytic_reporter: FunReportSdkImpl) : Runnable {
    override fun run() {
        fun_analytic_reporter.shakeSensor?.apply {
            sensorManager!!.unregisterListener(this)
            task = null
        }
    }
}
