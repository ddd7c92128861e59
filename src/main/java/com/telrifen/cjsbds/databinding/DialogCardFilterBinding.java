package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root FrameLayout with one RecyclerView; getRoot returns the FrameLayout, so the list is reached
 * only through its field.
 */
public final class DialogCardFilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  public DialogCardFilterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
