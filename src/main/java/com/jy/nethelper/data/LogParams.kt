package com.jy.nethelper.data

/**
 * @param useDefaultLog 是否使用默认log方式
 * @param tag 自定义log的tag
 */
data class LogParams(
        val useDefaultLog: Boolean = true,
        val tag: String = "IxrozoScanner_Encryption"
)
