package com.talmevan.kitcommon.base

import androidx.lifecycle.ViewModel

/**
 * getViewModel is called on each inflation, after inflateBinding, and its result is handed to the
 * view object.
 */
interface Binder {
    fun getViewModel(): ViewModel
}
