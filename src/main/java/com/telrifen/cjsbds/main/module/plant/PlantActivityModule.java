/*
 * Dagger module installed into a Hilt component. It has no members, so it adds no bindings.
 */
package com.telrifen.cjsbds.main.module.plant;

import dagger.Module;
import dagger.hilt.InstallIn;

@InstallIn({ya.b_2.class})
@Module
public final class PlantActivityModule {
}
