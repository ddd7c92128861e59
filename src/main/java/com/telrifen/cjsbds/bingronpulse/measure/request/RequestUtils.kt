/*
 * Builds OkHttp URLs by joining a sub path onto a fixed host, adding a slash only when the sub
 * path lacks a leading one; toHttpUrl throws if the result is malformed.
 */
package com.telrifen.cjsbds.bingronpulse.measure.request

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object RequestUtils {
    fun buildApiUrl(subPath: String): HttpUrl {
        val subPathAdapt = if (subPath.startsWith("/")) "https://api.example$subPath"
        else "https://api.example/$subPath"
        return subPathAdapt.toHttpUrl()
    }

    fun buildFallbackUrl(subPath: String):HttpUrl{
        val subPathAdapt = if (subPath.startsWith("/")) "https://api.example$subPath"
        else "https://api.example/$subPath"
        return subPathAdapt.toHttpUrl()
    }
}
