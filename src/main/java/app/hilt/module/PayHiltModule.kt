/*
 * Declares an empty Hilt module installed in DefinedComponent, adding no bindings.
 */
package app.hilt.module

import app.di.component.DefinedComponent
import dagger.Module
import dagger.hilt.InstallIn

@InstallIn(DefinedComponent::class)
@Module
class PayHiltModule
