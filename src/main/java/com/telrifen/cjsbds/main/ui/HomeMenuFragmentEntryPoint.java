/*
 * Entry point whose inject receives the HomeMenuFragment itself. Hilt_HomeMenuFragment calls it
 * once, from whichever onAttach overload runs first.
 */
package com.telrifen.cjsbds.main.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ya.c_2.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = HomeMenuFragment.class)
public interface HomeMenuFragmentEntryPoint {
    void inject(HomeMenuFragment homeMenuFragment);
}
