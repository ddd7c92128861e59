/*
 * Inflates ai_activity_plant and wraps its ConstraintLayout root. The binding exposes no child
 * views, so bind only guards against null and casts.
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

public final class AiActivityPlantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AiActivityPlantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityPlantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params only. The explicit addView below attaches when asked
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_activity_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityPlantBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". Otherwise it would slip through the
    // cast, since casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    {
      // The bare braces only scope the return. A root of another type throws ClassCastException.
      return new AiActivityPlantBinding((ConstraintLayout) rootView);
    }
  }
}
