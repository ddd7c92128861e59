package com.telrifen.cjsbds.main.network.api.response

/**
 * NULL_TOKEN is kept apart from FAIL and EXCEPTION.
 */
enum class State {
    SUC, FAIL, EXCEPTION, NULL_TOKEN
}
