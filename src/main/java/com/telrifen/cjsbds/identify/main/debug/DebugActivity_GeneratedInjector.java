/*
 * Lets the object from generatedComponent() inject a DebugActivity in one call.
 */
package com.telrifen.cjsbds.identify.main.debug;

public interface DebugActivity_GeneratedInjector {
  void inject(DebugActivity debugActivity);
}
