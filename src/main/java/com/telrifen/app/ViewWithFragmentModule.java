/*
 * Dagger module that registers ViewWithFragmentSubcomponent as a child of FragmentSubcomponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ViewWithFragmentSubcomponent.class})
abstract public interface ViewWithFragmentModule {
}
