package com.telrifen.cjsbds.identify.main.exception

/**
 * Custom exception
 */
class NavigationException(message: String, t: Exception) : Exception(message, t)
