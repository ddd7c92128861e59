/*
 * Hilt entry point installed in the activity-level component; RangeActivityInjector casts the
 * activity component to this type and calls injectRangeActivity on it.
 */
package com.telrifen.cjsbds.main;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import scopes.ActivityLevelComponent;

@OriginatingElement(
   topLevelClass = RangeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityLevelComponent.class})
public interface RangeActivityComponent {
   void injectRangeActivity();
}
