/*
 * Injects a DebugActivity through the Hilt component returned by its generatedComponent, cast to
 * DebugActivityComponent.
 */
package app.debug;

import callback.ContextAvailableCallback;

import com.telrifen.cjsbds.main.debug.DebugActivity;
import com.telrifen.cjsbds.main.debug.Hilt_DebugActivity;

public final class DebugActivityInjector implements ContextAvailableCallback {
  public final Hilt_DebugActivity activity;

  public DebugActivityInjector(Hilt_DebugActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void inject() {
    // The injected flag is set before injecting, so repeated inject calls on the same activity
    // inject it only once.
    if (!activity.injected) {
      activity.injected = true;
      ((DebugActivityComponent) activity.generatedComponent()).injectDebugActivity((DebugActivity) activity);
    }
  }
}
