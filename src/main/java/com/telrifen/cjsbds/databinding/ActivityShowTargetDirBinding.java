/*
 * Inflates activity_show_target_dir, whose root is itself a FragmentContainerView, and wraps that
 * root with no child lookups.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.R;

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

  @NonNull
  public static ActivityShowTargetDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowTargetDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attaching is left to the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.activity_show_target_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowTargetDirBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass the cast unchanged and be stored. Here it fails at
    // once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException unless the layout root is a FragmentContainerView.
    return new ActivityShowTargetDirBinding((FragmentContainerView) rootView);
  }
}
