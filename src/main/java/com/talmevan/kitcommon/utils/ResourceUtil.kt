/*
 * Every entry point ends in getString, which resolves against KitCommManager's application
 * context. Calling it before KitCommManager.application is set throws.
 */
package com.talmevan.kitcommon.utils

import androidx.annotation.StringRes
import com.talmevan.kitcommon.manager.KitCommManager

/** Strings from the application's resources, optionally formatted with arguments. */
object ResourceUtil {

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String {
        val res = KitCommManager.getAppContext().resources
        // With no args the raw string is returned, so a literal % is not parsed as a format. With
        // args, the text is formatted by String.format rules.
        return if (args.isEmpty()) res.getString(resId) else res.getString(resId, *args)
    }

    @JvmStatic
    fun formatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getFormatString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getFormattedString(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)
}
