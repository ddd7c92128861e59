package com.ixrozo.pay.push

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.tools.pay.PaySdk
import com.tools.pay.PaySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the notice server for the count of unread messages each time its owner resumes, and hands
 * it to onUnreadListener (0 when the server cannot be reached).
 */
class MessageUnReadManager(private val activity: Activity? = null) : DefaultLifecycleObserver {
    var onUnreadListener: ((Int) -> Unit)? = null

    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            val unread = fetchUnreadCount()
            if (activity?.isFinishing != true) onUnreadListener?.invoke(unread)
        }
    }

    private suspend fun fetchUnreadCount(): Int = withContext(Dispatchers.IO) {
        if (!PaySdk.isInit()) return@withContext 0
        runCatching {
            val url = "https://service.example/api/notice/count?pkg=${PaySettings.packageName}&tk=${PaySettings.deviceToken}"
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful || body.isEmpty()) 0
                else JsonParser.parseString(body).asJsonObject.getAsJsonObject("result")?.get("unread")?.asInt ?: 0
            }
        }.getOrDefault(0)
    }

    private companion object {
        val client by lazy { OkHttpClient() }
    }
}
