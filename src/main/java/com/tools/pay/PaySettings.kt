package com.tools.pay

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.security.MessageDigest

/**
 * The pay SDK's stored state (prefs "pay_sdk"): device token, signed-in user and the VIP flag last
 * answered by the backend.
 */
object PaySettings {
    private val prefs: SharedPreferences
        get() = PaySdk.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)

    val packageName: String get() = PaySdk.context.packageName

    /** Made once from the device id and the package name, then kept. */
    var deviceToken: String
        get() = prefs.getString("k_pdtk", null)?.takeIf { it.isNotBlank() } ?: run {
            val androidId = runCatching {
                Settings.Secure.getString(PaySdk.context.contentResolver, Settings.Secure.ANDROID_ID)
            }.getOrNull() ?: java.util.UUID.randomUUID().toString()
            val digest = MessageDigest.getInstance("MD5").digest((androidId + packageName).toByteArray())
            digest.joinToString("") { "%02x".format(it) }.also { deviceToken = it }
        }
        set(value) = prefs.edit().putString("k_pdtk", value).apply()

    var userId: String
        get() = prefs.getString("k_uid", "") ?: ""
        set(value) = prefs.edit().putString("k_uid", value).apply()

    var isVip: Boolean
        get() = prefs.getBoolean("k_isvpi", false)
        set(value) = prefs.edit().putBoolean("k_isvpi", value).apply()

    var isLogin: Boolean
        get() = prefs.getBoolean("k_islgin", false)
        set(value) = prefs.edit().putBoolean("k_islgin", value).apply()

    var notificationSwitch: Boolean
        get() = prefs.getBoolean("k_notienble", true)
        set(value) = prefs.edit().putBoolean("k_notienble", value).apply()

    /** The push channel's device token, kept once push registration answers. */
    var pushDeviceToken: String
        get() = prefs.getString("k_pualdtk", "") ?: ""
        set(value) = prefs.edit().putString("k_pualdtk", value).apply()

    /** Forgets the user; the device token stays. */
    fun clearUser() {
        prefs.edit().remove("k_uid").remove("k_isvpi").remove("k_islgin").apply()
    }
}
