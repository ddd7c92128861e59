/*
 * Service-scoped subcomponent with no modules or entry points of its own, attached beneath
 * AppComponent through ServiceModule.
 */
package com.telrifen.app;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
abstract public class ServiceSubcomponent implements GeneratedComponent {
}
