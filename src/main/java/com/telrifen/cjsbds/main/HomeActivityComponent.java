/*
 * Hilt entry point installed in the activity-level component; HomeActivityInjector casts the
 * activity component to this type and calls injectHomeActivity on it.
 */
package com.telrifen.cjsbds.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import scopes.ActivityLevelComponent;

@OriginatingElement(
   topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityLevelComponent.class})
public interface HomeActivityComponent {
   void injectHomeActivity();
}
