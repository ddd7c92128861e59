/*
 * Hilt entry point installed in the activity component: the component Hilt generates for
 * activities implements it, and injectDebugActivity fills a DebugActivity's injected members.
 */
package app.debug;

import com.telrifen.cjsbds.main.debug.DebugActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DebugActivity.class
)
@GeneratedEntryPoint
public interface DebugActivityComponent {
  void injectDebugActivity(DebugActivity debugActivity);
}
