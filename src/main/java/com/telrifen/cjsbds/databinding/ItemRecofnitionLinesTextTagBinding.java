/*
 * Pairs a FrameLayout root with one AppCompatTextView. No inflate or bind is defined, so callers
 * find both views themselves and pass them to the constructor; getRoot returns the stored root.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecofnitionLinesTextTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  public ItemRecofnitionLinesTextTagBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
