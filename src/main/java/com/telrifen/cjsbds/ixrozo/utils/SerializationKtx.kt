/*
 * Builds a new Json instance on each call, with three builder flags set to true.
 */
package com.telrifen.cjsbds.ixrozo.utils

import kotlinx.serialization.json.Json

/**
 * 可序列化对象的工具类：提供默认配置的 Json 实例
 */
fun getDefaultJson() = Json {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
}
