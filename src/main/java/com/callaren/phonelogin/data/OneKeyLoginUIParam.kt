package com.callaren.phonelogin.data

/**
 * styleRes (the one-key page's style, -1: none) is the only field, so equality and hashing depend
 * on it alone.
 */
data class OneKeyLoginUIParam(
    val styleRes: Int = -1
)
