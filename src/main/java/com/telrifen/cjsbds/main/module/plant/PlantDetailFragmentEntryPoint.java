/*
 * Entry point that Hilt_PlantDetailFragment casts its component to during the first onAttach, then
 * calls its no-argument inject().
 */
package com.telrifen.cjsbds.main.module.plant;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = PlantDetailFragment.class)
@InstallIn({ya.c_2.class})
public interface PlantDetailFragmentEntryPoint {
    void inject();
}
