/*
 * Stores pay SDK flags and identifiers in the private SharedPreferences file "pay_sdk" through
 * Kotlin property delegates. Each property is a PreferenceProperty whose getter and setter call
 * the decode and encode lambdas built by createStringPref or createBooleanPref. Those lambdas read
 * from and write to the lazily opened preferences. PaySdkHolder.context must therefore be usable
 * before the first property access. Writes use apply(), so they return before the data reaches
 * disk.
 */
package com.tools.pay

import android.content.Context
import android.content.SharedPreferences
import app.pay.PaySdkHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal object PayPreferences {
    class PreferenceProperty<V>(
        val key: String?,
        val decode: (String) -> V,
        val encode: (String, V) -> Unit,
    ) : ReadWriteProperty<Any, V> {
        /**
         * A null key falls back to the property name, so a property declared with null would be
         * stored under its own name, such as "userId".
         */
        override fun getValue(thisRef: Any, property: KProperty<*>) = decode(key ?: property.name)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) = encode(key ?: property.name, value)
    }

    /**
     * The preferences are opened only on first use, which is why they are not touched when this
     * object is first loaded.
     */
    private val preferences: SharedPreferences by lazy {
        PaySdkHolder.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)
    }

    // 是否第一次打开应用
    var isFirstOpen: Boolean by createBooleanPref("k_isfstop", true)
    // 是否注册过
    var hasRegister: Boolean by createBooleanPref("k_hasregis")
    // 是否是 VIP 用户
    var isVip: Boolean by createBooleanPref("k_isvpi")
    // 是否登录过
    var isLogin: Boolean by createBooleanPref("k_islgin")
    // 推送绑定的 device token
    var pushDeviceToken: String by createStringPref("k_pualdtk")
    // 消息推送开关
    var notificationSwitch: Boolean by createBooleanPref("k_notienble", true)
    // device token
    var deviceToken: String by createStringPref("k_pdtk")
    var userId: String by createStringPref("k_uid")

    /**
     * A missing string key reads as "", and the null check also turns a null result into "".
     */
    fun createStringPref(key: String?) = PreferenceProperty(
        key,
        { key ->
            preferences.getString(key, "") ?: ""
        },
        { key, value ->
            preferences.edit().putString(key, value).apply()
        },
    )
    /**
     * With no default given, a missing boolean reads as false; isFirstOpen and notificationSwitch
     * pass true, so they start as true.
     */
    fun createBooleanPref(key: String?, defaultValue: Boolean? = null) = PreferenceProperty(
        key,
        { key ->
            preferences.getBoolean(key, defaultValue ?: false)
        },
        { key, value ->
            preferences.edit().putBoolean(key, value).apply()
        }
    )
}
