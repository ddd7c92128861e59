package com.talmevan.kitcommon.manager

import android.app.Application
import android.content.Context

/**
 * Holds the application for the kit; MyApp sets [application] and [context] first thing in
 * onCreate, every other getter reads them.
 */
object KitCommManager {

    @JvmStatic
    lateinit var application: Application

    /** Application context; falls back to the application when not set separately. */
    @get:JvmName("context")
    @set:JvmName("context")
    var context: Context? = null
        get() = field ?: application

    @JvmStatic
    fun getInstance(): Application = application

    @JvmStatic
    fun getAppContext(): Context = context ?: application

    @JvmStatic
    fun getContext(): Context = getAppContext()
}
