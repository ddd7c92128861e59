package com.telrifen.cjsbds.ixrozo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import com.talmevan.kitcommon.utils.getAppContext

/** Application-wide helpers of the scanner screens: strings and the app's settings page. */
object ScannerApplicationUtils {

    @JvmStatic
    fun getString(@StringRes resId: Int): String = getAppContext().getString(resId)

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String = getAppContext().getString(resId, *args)

    /** Opens this app's page in the system settings (to grant a denied permission). */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        val ctx = context ?: getAppContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.packageName, null))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { ctx.startActivity(intent) }
    }

    /** A permission was denied for good: send the user to the settings page to grant it. */
    @JvmStatic
    fun handleDeniedPermission(activity: Activity?) = openAppSettings(activity)
}
