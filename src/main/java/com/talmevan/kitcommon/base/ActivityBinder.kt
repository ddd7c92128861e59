package com.talmevan.kitcommon.base

/**
 * BaseActivity calls createActivityView once per onCreate to get the object that inflates its
 * layout. An activity that sets its own content keeps the default null.
 */
interface ActivityBinder : Binder {

    fun createActivityView(): ActivityView? = null
}
