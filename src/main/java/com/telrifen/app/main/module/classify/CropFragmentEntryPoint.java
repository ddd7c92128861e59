/*
 * Hilt entry point installed in FragmentComponent for CropFragment; Hilt_CropFragment casts its
 * fragment component to this type and calls inject once on attach.
 */
package com.telrifen.app.main.module.classify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = CropFragment.class
)
public interface CropFragmentEntryPoint {
    void inject();
}
