package com.callaren.phonelogin.data

/**
 * themeId is the only field, so equality and hashing depend on it alone.
 */
data class OneKeyLoginUIParam(
    val themeId: Int
)
