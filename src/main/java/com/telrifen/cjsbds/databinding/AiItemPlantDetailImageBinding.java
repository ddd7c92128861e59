/*
 * Inflates ai_item_plant_detail_image, whose root is the ImageView itself. No child lookup is
 * done, and both fields end up as the same object.
 */
package com.telrifen.cjsbds.databinding;

import com.telrifen.cjsbds.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiItemPlantDetailImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  public AiItemPlantDetailImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemPlantDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemPlantDetailImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only. Attaching is explicit below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ai_item_plant_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemPlantDetailImageBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView" before the casts, which would otherwise let
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is passed for both arguments, so rootView and image are one view and changes made
    // through image show through getRoot. A root that is not an ImageView throws
    // ClassCastException.
    return new AiItemPlantDetailImageBinding((ImageView) rootView, (ImageView) rootView);
  }
}
