/*
 * Process-wide holder for the network helper's application, default Params, debug flags and
 * callback. It loads the okhelper native library on first access, and getHost pulls the host out
 * of a URL.
 */
package com.jy.nethelper

import android.app.Application

import com.jy.nethelper.data.Params

object OkHttpClientHelper {

    /**
     * 获取ApplicationContext
     */
    lateinit var application: Application

    init {
        System.loadLibrary("okhelper")
    }

    /**
     * 获取默认参数
     */
    lateinit var params: Params

    var debugMode: Boolean = false
    var loggingEnabled: Boolean = false

    /**
     * 根据给定的url返回相应的Host
     */
    fun getHost(url: String): String {
        val sl = url.indexOf("//") + 2
        val eh = url.indexOf("/", sl)
        val ep = url.indexOf(":", sl).takeIf { eh == -1 || it < eh } ?: -1
        return if (ep != -1) {
            url.substring(sl, ep)
        } else if (eh != -1) {
            url.substring(sl, eh)
        } else {
            url.substring(sl, url.length)
        }
    }

    lateinit var callback: Callback

}
