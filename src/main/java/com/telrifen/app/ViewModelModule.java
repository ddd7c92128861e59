/*
 * Dagger module that registers ViewModelSubcomponent as a child of ActivityRetainedSubcomponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ViewModelSubcomponent.class})
abstract public interface ViewModelModule {
}
