/*
 * Chooses the factory for creating view models: the lazily resolved owner's default factory when
 * the owner offers one, otherwise the fragment's own default factory.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Provider of [ViewModelProvider.Factory] that returns the default factory from the owner, if it
 * implements [HasDefaultViewModelProviderFactory], otherwise returns the default factory from the
 * fragment. */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value triggers the lazy owner's initializer on the first call only.
        val storeOwner = owner.value
        val defaultFactory =
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // Null comes only from a failed as? cast, so the fragment's factory is used exactly when
        // the owner has no defaults.
        return defaultFactory ?: fragment.defaultViewModelProviderFactory
    }
}
