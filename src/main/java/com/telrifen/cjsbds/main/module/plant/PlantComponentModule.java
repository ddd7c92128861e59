/*
 * Abstract Dagger module with no members, so it contributes no bindings to its component.
 */
package com.telrifen.cjsbds.main.module.plant;

import dagger.Module;
import dagger.hilt.InstallIn;

@InstallIn({ya.d_2.class})
@Module
public abstract class PlantComponentModule {
}
