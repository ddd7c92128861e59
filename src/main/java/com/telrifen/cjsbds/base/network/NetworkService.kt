/*
 * Builds the Retrofit client for API calls: an OkHttp client with fixed timeouts and a chain of
 * interceptors, with Retrofit on top using a Gson-backed JSON converter. Requests pass through the
 * interceptors in the order they are added. Outgoing requests meet the encryption step before
 * logging and header injection, and responses return through them in reverse.
 */
package com.telrifen.cjsbds.base.network

import android.content.Context
import com.google.gson.Gson
import com.telrifen.app.App
import com.telrifen.app.BooleanConstants
import app.settings.IdentifyConfig
import encryption.EncryptionInterceptor
import encryption.NetworkLogInterceptor
import encryption.NetworkLogger
import interceptor.HeaderInterceptor
import interceptor.HttpLogSink
import converter.JsonConverterFactory
import network.Tracer
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import strings.StringDecoder
import retrofit2.Retrofit
import logging.LogParams
import entrypoint.EntryPointResolver
import java.util.concurrent.TimeUnit

/**
 * 网络服务
 */
class NetworkService {
    companion object {

        @JvmStatic
        private val config: Lazy<IdentifyConfig> = lazy {
            EntryPointResolver.getEntryPoint(
                App.application,
                IdentifyConfig.ConfigEntryPoint::class.java
            ).getConfig()
        }

        @JvmStatic
        fun buildRetrofit(context: Context): Retrofit {
            // Hosts whose traffic goes through the encryption interceptor
            val encryptionHostSet = hashSetOf(
                StringDecoder.encodeAndMask("https://api.service-one.example"),
                StringDecoder.encodeAndMask("https://api.service-two.example")
            )
            // OkHttp applies each of the connect, read and write timeouts separately, so one call
            // can take longer than 15 seconds in total.
            val timeoutSeconds = 15L
            val logParams = LogParams(true, "AIIdentify_Encryption")
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            // Added first, so every later interceptor sees the request as this one passes it on;
            // the host set above decides which traffic it handles.
            builder.addInterceptor(EncryptionInterceptor(encryptionHostSet, logParams))
            if (logParams.enabled) {
                Tracer.log(logParams.tag, "addNetworkInterceptor")
                builder.addInterceptor(NetworkLogInterceptor(NetworkLogger(logParams)))
            }
            builder.addInterceptor(HeaderInterceptor())
            // Body-level HTTP logging is added only when the debug-log flag is set. Being last, it
            // records requests after the header interceptor has run.
            if (BooleanConstants.DEBUG_LOG) {
                builder.addInterceptor(
                    HttpLoggingInterceptor(HttpLogSink()).apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    }
                )
            }
            return Retrofit.Builder()
                .baseUrl("https://api.service-one.example")
                .client(builder.build())
                .addConverterFactory(JsonConverterFactory(Gson()))
                .build()
        }

    }
}
