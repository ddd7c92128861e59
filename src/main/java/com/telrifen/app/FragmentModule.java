/*
 * Dagger module that registers FragmentSubcomponent as a child of ActivitySubcomponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {FragmentSubcomponent.class})
abstract public interface FragmentModule {
}
