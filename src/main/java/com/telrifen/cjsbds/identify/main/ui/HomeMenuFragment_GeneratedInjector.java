package com.telrifen.cjsbds.identify.main.ui;

/**
 * The component implements this, and its single method fills the home menu fragment's members when
 * the fragment first attaches.
 */
public interface HomeMenuFragment_GeneratedInjector {
  void inject(HomeMenuFragment homeMenuFragment);
}
