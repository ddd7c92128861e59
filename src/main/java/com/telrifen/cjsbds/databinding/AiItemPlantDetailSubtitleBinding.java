/*
 * Inflates ai_item_plant_detail_subtitle and binds its ConstraintLayout root and the TextView
 * under R.id.subtitle. inflate builds the tree and hands it to bind. bind either returns the
 * binding from inside a labeled block or breaks out of it to report the missing subtitle.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AiItemPlantDetailSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  public AiItemPlantDetailSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemPlantDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemPlantDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only. The view is attached below only when the flag is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.ai_item_plant_detail_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemPlantDetailSubtitleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // Only a found subtitle reaches this return. A root of another type throws
      // ClassCastException.
      return new AiItemPlantDetailSubtitleBinding((ConstraintLayout) rootView, subtitle);
    }
    // With a single lookup, the name here is always that of R.id.subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
