/*
 * Dagger module that registers ActivitySubcomponent as a child of ActivityRetainedSubcomponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ActivitySubcomponent.class})
abstract public interface ActivityModule {
}
