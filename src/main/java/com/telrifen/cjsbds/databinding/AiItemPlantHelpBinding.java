/*
 * Gives typed access to the three views of the ai_item_plant_help layout, whose root is a
 * LinearLayout. inflate creates the root and calls bind. bind resolves cover, title and summary in
 * that order and throws a NullPointerException naming the first ID it cannot find.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class AiItemPlantHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  private AiItemPlantHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover,
      @NonNull TextView title,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemPlantHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemPlantHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.ai_item_plant_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemPlantHelpBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so after a break it is the one that is missing.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // Reached only when all three children resolved; the cast then needs a LinearLayout root.
      return new AiItemPlantHelpBinding((LinearLayout) rootView, cover, title, summary);
    }
    // For example, a missing summary gives a message ending in id/summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
