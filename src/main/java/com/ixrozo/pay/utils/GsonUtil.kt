package com.ixrozo.pay.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** One Gson for the app's stored lists and beans; bad JSON reads as null. */
object GsonUtil {
    private val gson = Gson()

    fun <T> fromJson(json: String?, type: TypeToken<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson<T>(json, type.type) }.getOrNull()

    fun <T> json2Bean(json: String?, type: TypeToken<T>): T? = fromJson(json, type)

    fun <T> json2Bean(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson(json, clazz) }.getOrNull()

    fun bean2Json(bean: Any?): String = gson.toJson(bean)

    fun toJson(bean: Any?): String? = gson.toJson(bean)
}
