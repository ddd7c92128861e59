/*
 * Hilt entry point installed in the activity-level component; unlike the other activity entry
 * points here, its inject method takes the settings activity itself as an argument.
 */
package com.telrifen.cjsbds.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import scopes.ActivityLevelComponent;

@OriginatingElement(
   topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityLevelComponent.class})
public interface SettingsActivityComponent {
   void inject(SettingsActivity activity);
}
