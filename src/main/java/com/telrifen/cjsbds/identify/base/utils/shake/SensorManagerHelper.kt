/*
 * Turns sensor readings into shake events. Readings closer than 50 ms to the previous accepted one
 * are dropped. For each accepted reading, the change in x, y and z from the last accepted values
 * is scaled by elapsed time, and the listener fires when the result reaches 5000. The class holds
 * sensorManager and sensor fields but registers itself nowhere, so a caller must register it.
 */
package com.telrifen.cjsbds.identify.base.utils.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import kotlin.math.sqrt

class SensorManagerHelper(private val context: Context) : SensorEventListener {
    interface OnShakeListener {
        fun onShake()
    }

    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null

    companion object {
        private const val SPEED_SHRESHOLD = 5000
        private const val UPTATE_INTERVAL_TIME = 50
    }

    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastUpdateTime: Long = 0
    var shakeListener: OnShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()
        // Because lastUpdateTime starts at 0, the first event's timeDiff is the whole wall-clock
        // time, so in practice that event only records the reading.
        val timeDiff = currentTime - lastUpdateTime
        if (timeDiff < UPTATE_INTERVAL_TIME) {
            return
        }
        lastUpdateTime = currentTime
        val acceleration = event.values
        // Indices 0 to 2 assume a three-axis sensor.
        val x = acceleration[0]
        val y = acceleration[1]
        val z = acceleration[2]
        val dx = x - lastX
        val dy = y - lastY
        val dz = z - lastZ
        lastX = x
        lastY = y
        lastZ = z
        // Example: a change of length 25 over 50 ms gives 25 / 50 * 10000 = 5000, which is just
        // enough, while a change of (3, 4, 0) over 50 ms gives 1000.
        val speed = sqrt(( (dx * dx + dy * dy + dz * dz).toDouble())) / timeDiff * 10000
        if (speed >= SPEED_SHRESHOLD) {
            if(shakeListener != null) {
                shakeListener?.onShake()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
