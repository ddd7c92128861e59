package ui

import android.content.Context
import android.util.Log
import phonelogin.ui.CryptoUtils

/** The phone number as the sign-in backend takes it (encrypted), or null when it can't be. */
@JvmName("encryptPhoneOf")
fun encryptPhone(phone: String): String? = CryptoUtils.encryptPhone(phone)

/** This phone number encrypted for the sign-in backend ("" when it can't be). */
fun String.encryptPhone(): String = CryptoUtils.encryptPhone(this) ?: ""

fun Context.isTablet(): Boolean = CryptoUtils.isTablet(this)

fun loge(tag: String, msg: String) {
    Log.e(tag, msg)
}
