/*
 * Turns a FragmentProvider into a ViewModelStoreOwner source.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/** Provides a [ViewModelStoreOwner] from a [FragmentProvider]. */
class StoreOwnerProvider(
    private val provider: FragmentProvider,
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the provider on every invocation and casts the result; a failed cast throws
     * ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
