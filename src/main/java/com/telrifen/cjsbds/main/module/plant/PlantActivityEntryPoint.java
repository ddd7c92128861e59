/*
 * Entry point whose inject() PlantActivityContextListener calls on the component returned by
 * Hilt_PlantActivity.f(), once per activity.
 */
package com.telrifen.cjsbds.main.module.plant;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PlantActivity.class)
@GeneratedEntryPoint
@InstallIn({ya.a_2.class})
public interface PlantActivityEntryPoint {
    void inject();
}
