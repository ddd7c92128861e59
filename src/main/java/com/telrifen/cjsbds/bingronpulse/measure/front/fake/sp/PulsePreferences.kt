/*
 * Reads pulse values from a private SharedPreferences file named "pulse_sp", opened lazily through
 * KitCommManager's context on first use. The last measurement is stored as a JSON string under a
 * single key and passed, together with PulseFace, to gson.b.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.manager.KitCommManager

object PulsePreferences {
    private val sharedPreferences: SharedPreferences by lazy { KitCommManager.getContext().getSharedPreferences("pulse_sp", Context.MODE_PRIVATE) }
    private val editor: SharedPreferences.Editor by lazy { getPreferences().edit() }
    private val gson by lazy { Gson() }

    // 最近测量脉搏结果
    private const val key_last_measured_pulse = "key_last_measured_pulse"

    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }

    /**
     * Returns default when the key is absent; a stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getInt2(key: String, default: Int): Int {
        return getPreferences().getInt(key, default)
    }

    /**
     * Returns null both when nothing is stored and when reading or gson.b throws an Exception,
     * after printing the stack trace.
     */
    fun getLastMeasuredPulse(): PulseFace? {
        try {
            val lastMeasuredPulseJson = getPreferences().getString(key_last_measured_pulse, null)
            return if (lastMeasuredPulseJson != null) {
                gson.b(PulseFace::class.java, lastMeasuredPulseJson)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
