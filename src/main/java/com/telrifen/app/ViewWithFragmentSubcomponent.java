/*
 * View-scoped subcomponent under FragmentSubcomponent, so it can use fragment-scoped bindings; it
 * declares nothing itself.
 */
package com.telrifen.app;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
abstract public class ViewWithFragmentSubcomponent implements GeneratedComponent {
}
