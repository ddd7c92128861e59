package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a FragmentContainerView rather than a layout, and it is the only view held.
 */
public final class ActivityShowTargetDirBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public ActivityShowTargetDirBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
