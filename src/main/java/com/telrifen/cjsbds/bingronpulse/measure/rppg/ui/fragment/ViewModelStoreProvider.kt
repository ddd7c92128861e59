/*
 * Reads the view model store from a lazily resolved owner.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Provider of [ViewModelStore] that uses the storeOwner produced by the given lazy owner. */
class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value runs the lazy initializer only on the first call, so the owner is resolved
        // when the store is first needed rather than at construction.
        return owner.value.viewModelStore
    }
}
