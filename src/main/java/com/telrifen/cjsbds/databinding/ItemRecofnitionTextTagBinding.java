/*
 * Holds a FrameLayout root and its AppCompatTextView. Both are supplied by the caller through the
 * constructor, since no inflate or bind exists here, and getRoot hands back that root.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecofnitionTextTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  public ItemRecofnitionTextTagBinding(@NonNull FrameLayout rootView,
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
