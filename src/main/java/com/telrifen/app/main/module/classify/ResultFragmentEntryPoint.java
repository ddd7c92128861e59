/*
 * Hilt entry point installed in FragmentComponent for ResultFragment; Hilt_ResultFragment casts
 * its fragment component to this type and calls inject once.
 */
package com.telrifen.app.main.module.classify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ResultFragment.class
)
public interface ResultFragmentEntryPoint {
    void inject();
}
