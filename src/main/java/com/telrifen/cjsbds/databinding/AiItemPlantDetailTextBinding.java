/*
 * Inflates ai_item_plant_detail_text, whose root is the TextView itself. With nothing to look up,
 * bind stores that one view as both rootView and text.
 */
package com.telrifen.cjsbds.databinding;

import com.telrifen.cjsbds.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiItemPlantDetailTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  /**
   * Takes two views, though bind passes the same one twice. Direct callers may pass different
   * views, and then getRoot and text refer to different objects.
   */
  public AiItemPlantDetailTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemPlantDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemPlantDetailTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_item_plant_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemPlantDetailTextBinding bind(@NonNull View rootView) {
    // Stops a null root with the message "rootView" before the casts, which would pass null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both casts act on the same object. A non-TextView root throws ClassCastException, and text
    // is the root itself.
    return new AiItemPlantDetailTextBinding((TextView) rootView, (TextView) rootView);
  }
}
