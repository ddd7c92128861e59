/*
 * Dagger module that registers ActivityRetainedSubcomponent as a child of AppComponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ActivityRetainedSubcomponent.class})
abstract public interface ActivityRetainedModule {
}
