/*
 * Wraps an underlying cause with a message, passing both to Exception.
 */
package com.telrifen.cjsbds.main.exception

class NavigationException(
    message: String,
    t: Throwable
) : Exception(
    message,
    t
)
