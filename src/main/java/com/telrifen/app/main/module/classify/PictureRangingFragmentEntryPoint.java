/*
 * Hilt entry point installed in FragmentComponent for PictureRangingFragment;
 * Hilt_PictureRangingFragment casts its component to this type and passes itself to inject once.
 */
package com.telrifen.app.main.module.classify;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = PictureRangingFragment.class
)
public interface PictureRangingFragmentEntryPoint {
    void inject(PictureRangingFragment fragment);
}
