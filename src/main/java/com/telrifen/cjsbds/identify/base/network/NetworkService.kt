package com.telrifen.cjsbds.identify.base.network

import android.content.Context
import com.google.gson.Gson
import com.telrifen.cjsbds.identify.base.network.gson.CustomGsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * 网络服务: builds the program's Retrofit (base host api.service-one, gson bodies). `config` is the
 * shared service, `getInstance` the one Retrofit the Hilt graph hands to NetworkApi users.
 */
class NetworkService private constructor() {

    fun buildRetrofit(context: Context): Retrofit {
        // The 15 seconds apply separately to connect, read and write.
        val timeoutSeconds = 15L
        val client = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl("https://api.service-one.example")
            .client(client)
            .addConverterFactory(CustomGsonConverterFactory(Gson()))
            .build()
    }

    companion object {
        @JvmStatic
        val config: NetworkService by lazy { NetworkService() }

        @Volatile
        private var retrofit: Retrofit? = null

        fun buildRetrofit(context: Context): Retrofit = config.buildRetrofit(context)

        @JvmStatic
        fun getInstance(context: Context): Retrofit {
            return retrofit ?: synchronized(this) {
                retrofit ?: config.buildRetrofit(context.applicationContext).also { retrofit = it }
            }
        }
    }
}
