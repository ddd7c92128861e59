/*
 * Returns the device's primary language code from the system configuration rather than the app's,
 * falling back to the app_default_language string resource when the code is empty or the lookup
 * throws.
 */
package com.telrifen.cjsbds.ixrozo.utils

import android.content.res.Resources
import android.os.Build
import com.telrifen.cjsbds.MyApp
import com.telrifen.cjsbds.R

/**
 * 语言工具类
 */
object LanguageUtils {
    /**
     * 获取系统语言
     *
     * @return 当前系统语言（如"zh"、"en"）
     */
    fun getSystemLanguage(): String {
        return try {
            // 获取系统资源配置
            val systemLocale = Resources.getSystem().configuration.let { configuration ->
                // Android 7.0+（API 24+）使用LocaleList处理多语言
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24 and above, index 0 is the user's top preferred locale.
                    configuration.locales[0] // 获取第一个语言环境
                } else {
                    @Suppress("DEPRECATION")
                    configuration.locale // 兼容旧版本
                }
            }

            // 过滤空值，确保返回有效语言标识
            if (systemLocale.language.isNullOrEmpty()) {
                 MyApp.instance.getString(R.string.app_default_language)
            } else {
                systemLocale.language
            }
        } catch (e: Exception) {
            // 异常处理，返回默认值
            e.message
            // Every exception from the lookup ends here; the message is read but not used.
            MyApp.instance.getString(R.string.app_default_language)
        }
    }
}
