/*
 * Inflates ai_item_plant_detail_title, whose root is the TextView itself. bind does no lookup and
 * stores that one view as both rootView and title.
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

public final class AiItemPlantDetailTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  /**
   * bind passes the same view for both parameters. A direct caller passing two views gets a title
   * that differs from getRoot.
   */
  public AiItemPlantDetailTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemPlantDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemPlantDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_item_plant_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemPlantDetailTitleBinding bind(@NonNull View rootView) {
    // A null root would pass the casts below unchanged. This guard throws first with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException. Otherwise title and rootView are
    // one object.
    return new AiItemPlantDetailTitleBinding((TextView) rootView, (TextView) rootView);
  }
}
