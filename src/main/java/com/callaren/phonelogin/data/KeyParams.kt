package com.callaren.phonelogin.data

/**
 * key params
 *
 */
data class KeyParams(val key: String) {

    /**
     * Whether the debug base URL is used; always false.
     */
    val useDebugBaseUrl = false

    /**
     * useDebugBaseUrl is declared in the body, so the generated toString would leave it out; it is
     * listed here by hand.
     */
    override fun toString(): String = "KeyParams(key=$key, useDebugBaseUrl=$useDebugBaseUrl)"

    // useDebugBaseUrl is always false and adds nothing to the hash
    override fun hashCode(): Int = key.hashCode() * 31
}
