/*
 * Lets the fragment component inject a PictureTakeFragment in one call.
 */
package com.telrifen.cjsbds.identify.main.module.classify;

public interface PictureTakeFragment_GeneratedInjector {
  void inject(PictureTakeFragment pictureTakeFragment);
}
