/*
 * Keeps the signed-in user and a pending payment sku in a private preferences file, with the user
 * stored as Gson JSON. Each access opens the preferences lazily from application and caches them
 * in prefs, so application must be set before the first call unless prefs was assigned directly.
 */
package com.ixrozo.pay.base

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tools.pay.entity.User

object PayLocalConfig {

    var prefs: SharedPreferences? = null

    var application: Application? = null

    val context: Context? get() = application

    /**
     * Any failure here, including a missing application or JSON that cannot be parsed, yields null
     * instead of throwing.
     */
    fun loadUser(): User? {
        return try {
            Gson().fromJson(
                (prefs ?: application!!.applicationContext.getSharedPreferences(
                    "pay_conf",
                    Context.MODE_PRIVATE
                ).also { prefs = it }).getString("k_u_if", ""), User::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun saveUser(user: User?) {
        (prefs ?: application!!.applicationContext.getSharedPreferences(
            "pay_conf",
            Context.MODE_PRIVATE
        ).also { prefs = it }).edit().putString("k_u_if", Gson().toJson(user))
            .apply()
    }

    /** The sku (JSON) of a payment started on channel 26, kept until it is paid; null forgets it. */
    fun setPendingPaySku(skuJson: String?) {
        (prefs ?: application!!.applicationContext.getSharedPreferences(
            "pay_conf",
            Context.MODE_PRIVATE
        ).also { prefs = it }).edit().putString("k_pending_sku", skuJson).apply()
    }
}
