/*
 * Dagger module that registers ServiceSubcomponent as a child of AppComponent.
 */
package com.telrifen.app;

import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
@dagger.Module(subcomponents = {ServiceSubcomponent.class})
abstract public interface ServiceModule {
}
