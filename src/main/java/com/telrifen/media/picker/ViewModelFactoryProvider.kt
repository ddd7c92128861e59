/*
 * Returns the activity's default ViewModel factory each time it is invoked, for lazy ViewModel
 * creation.
 */
package com.telrifen.media.picker

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
