package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only rootView, typed as plain View. getRoot returns that same reference.
 */
public final class LayoutHomeMenuBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutHomeMenuBinding(@NonNull View rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
