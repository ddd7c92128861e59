package com.talmevan.kitcommon.utils

import android.content.Context
import com.talmevan.kitcommon.manager.KitCommManager

/** The application context held by KitCommManager. */
fun getAppContext(): Context = KitCommManager.getAppContext()

fun appContext(): Context = KitCommManager.getAppContext()
