/*
 * Fragments supply their FragmentView here. BaseFragment throws when it gets null.
 */
package com.talmevan.kitcommon.base

interface FragmentBinder : Binder {
    fun createFragmentView(): FragmentView?
}
