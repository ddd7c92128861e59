package com.talmevan.kitcommon.base

/**
 * BaseActivity calls createActivityView once per onCreate to get the object that inflates its
 * layout.
 */
interface ActivityBinder : Binder {

    fun createActivityView(): ActivityView
}
