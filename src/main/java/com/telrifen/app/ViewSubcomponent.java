/*
 * View-scoped subcomponent under ActivitySubcomponent, with no modules or entry points of its own.
 */
package com.telrifen.app;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
abstract public class ViewSubcomponent implements GeneratedComponent {
}
