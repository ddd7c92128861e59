/*
 * Dagger module that registers ViewSubcomponent as a child of ActivitySubcomponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ViewSubcomponent.class})
abstract public interface ViewModule {
}
