/*
 * Holds one Gson, handed out unchanged by three interchangeable static accessors.
 */
package com.tools.pay

import com.google.gson.Gson

/** The pay SDK's one Gson. */
object JsonParser {
    private val gson = Gson()

    /**
     * JvmStatic lets Java callers use these without going through INSTANCE.
     */
    @JvmStatic
    fun getInstance(): Gson = gson

    @JvmStatic
    fun instance(): Gson = gson

    @JvmStatic
    fun gson(): Gson = gson
}
