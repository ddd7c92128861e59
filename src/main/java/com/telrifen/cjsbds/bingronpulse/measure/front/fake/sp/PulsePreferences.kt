/*
 * Reads pulse values from a private SharedPreferences file named "pulse_sp", opened lazily through
 * KitCommManager's context on first use. The last measurement is stored as a JSON string under a
 * single key and passed, together with PulseFace, to gson.b.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.fake.sp

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.google.gson.Gson
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.manager.KitCommManager

object PulsePreferences {
    val sharedPreferences: SharedPreferences by lazy { KitCommManager.getContext().getSharedPreferences("pulse_sp", Context.MODE_PRIVATE) }
    val editor: SharedPreferences.Editor by lazy { getPreferences().edit() }
    val gson by lazy { Gson() }

    /** Id of the signed-in heart user, null when nobody is signed in. */
    val userId: String?
        get() = HeartUserManager.userState.value?.userId?.takeIf { it > 0L }?.toString()

    /** This device's Android id, which tells records of different devices apart. */
    val deviceOrEmulatorSerial: String?
        get() = Settings.Secure.getString(KitCommManager.getContext().contentResolver, Settings.Secure.ANDROID_ID)

    // 最近测量脉搏结果
    private const val key_last_measured_pulse = "key_last_measured_pulse"

    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }

    /**
     * Returns default when the key is absent; a stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getInt(key: String, default: Int): Int {
        return getPreferences().getInt(key, default)
    }

    /**
     * Returns null both when nothing is stored and when reading or gson.fromJson throws an Exception,
     * after printing the stack trace.
     */
    fun getLastMeasuredPulse(): PulseFace? {
        try {
            val lastMeasuredPulseJson = getPreferences().getString(key_last_measured_pulse, null)
            return if (lastMeasuredPulseJson != null) {
                gson.fromJson(lastMeasuredPulseJson, PulseFace::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
