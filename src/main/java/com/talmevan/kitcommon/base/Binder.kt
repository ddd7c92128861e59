package com.talmevan.kitcommon.base

import androidx.lifecycle.ViewModel

/**
 * getViewModel is called on each inflation, after inflateBinding, and its result is handed to the
 * view object. A screen without a view model keeps the default null.
 */
interface Binder {
    fun getViewModel(): ViewModel? = null
}
