/*
 * Inflates ai_activity_range and wraps the root ConstraintLayout. No children are bound, so bind
 * only rejects a null root and casts.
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

public final class AiActivityRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AiActivityRangeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params during inflation only. Attaching happens below when the flag
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ai_activity_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityRangeBinding bind(@NonNull View rootView) {
    // A null root would survive the cast below and be stored. This guard stops it first with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    {
      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new AiActivityRangeBinding((ConstraintLayout) rootView);
    }
  }
}
