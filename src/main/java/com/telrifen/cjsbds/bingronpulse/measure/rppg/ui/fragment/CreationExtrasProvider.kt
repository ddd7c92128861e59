/*
 * Supplies creation extras for building view models from a lazily resolved owner, taking the
 * owner's default extras when it provides them and falling back to an empty set otherwise.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Provides [CreationExtras] from a [StoreOwnerProvider] source storeOwner, if it implements
 * [HasDefaultViewModelProviderFactory], otherwise it returns [CreationExtras.Empty]. */
class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        // The as? cast yields null instead of throwing when the owner lacks default view model
        // support.
        val hasDefaultViewModels = storeOwner as? HasDefaultViewModelProviderFactory
        return if (hasDefaultViewModels != null) {
            hasDefaultViewModels.defaultViewModelCreationExtras
        } else {
            // Such owners get CreationExtras.Empty, so callers never receive null.
            CreationExtras.Empty
        }
    }
}
