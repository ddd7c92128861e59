/*
 * Builds an OkHttp client that neither follows redirects nor retries failed connections, and that
 * keeps no response cache.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import okhttp3.OkHttpClient

object OkHttpClientFactory : () -> OkHttpClient{
    override fun invoke(): OkHttpClient = OkHttpClient.Builder()
        // 不跟随重定向
        .followRedirects(false)
        // 连接失败时不重试
        .retryOnConnectionFailure(false)
        .cache(null)
        .build()
}
