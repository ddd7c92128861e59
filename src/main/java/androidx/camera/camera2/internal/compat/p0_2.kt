/*
 * Runs one of two jobs, chosen by the integer a, and casts b and c to different types for each
 * job. Case 0 passes the string c to the onCameraAvailable callback held by b. Every other value
 * reads the battery level through the Context in b and reports it as a percentage string under the
 * "battery_inf" event, using the reporter in c.
 */
package androidx.camera.camera2.internal.compat

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import androidx.appcompat.widget.j1_2
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.base.report.impl.FunReportSdkImpl

class p0_2(val a: Int, val b: Any, val c: Any) : Runnable {
    override fun run() {
        // Case 0 forwards a camera availability event; any other case reports the battery level.
        when (a) {
            0 -> {
                val callbackWrapper = b as q0_2.a_2
                val cameraStr = c as String
                callbackWrapper.b.onCameraAvailable(cameraStr)
                return
            }
            else -> {}
        }
        val context = b as Context
        val report = c as FunReportSdkImpl
        val map = HashMap<String, String>()

        val sbBatteryInfo = StringBuilder()
        val batteryManager:BatteryManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryManager = j1_2.b(context) as BatteryManager
        }else{
            batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        }
        var batteryLevel = 0

        // If the capacity query throws, batteryLevel stays 0. If only the sticky-intent path
        // throws, the capacity value already read is kept.
        try {
            batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

            // A non-positive capacity falls back to the sticky ACTION_BATTERY_CHANGED broadcast.
            // Passing a null receiver returns that broadcast without registering a real receiver.
            if (batteryLevel <= 0) {
                val intent: Intent? = context.applicationContext.registerReceiver(
                    null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )

                // Scales the raw level to a percentage, and integer division truncates the result:
                // level 45 with scale 50 gives 45*100/50 = 90.
                batteryLevel =
                    intent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 /
                            intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
            }
        } catch (exception: Exception) {
            if (ReporterHelper.debug) {
                exception.printStackTrace()
            }
        }

        sbBatteryInfo.append(batteryLevel)
        sbBatteryInfo.append('%')

        map["battery"] = sbBatteryInfo.toString()
        report.reportWithContext(context, "battery_inf", map)
    }
}
