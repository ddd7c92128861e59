/*
 * Inflates ixrozo_fragment_home and wraps its root ConstraintLayout. No child views are bound, so
 * bind only rejects null and casts.
 */
package com.telrifen.cjsbds.databinding;

import com.telrifen.cjsbds.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IxrozoFragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IxrozoFragmentHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IxrozoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxrozoFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only. Attaching happens below only when the flag is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.ixrozo_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxrozoFragmentHomeBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass the cast unchanged and be stored. Here it fails at
    // once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    {
      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new IxrozoFragmentHomeBinding((ConstraintLayout) rootView);
    }
  }
}
