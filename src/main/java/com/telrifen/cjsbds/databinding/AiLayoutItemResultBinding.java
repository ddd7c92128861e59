/*
 * Gives typed access to the two text views of the ai_layout_item_result layout, whose root is a
 * LinearLayout. inflate creates the root and passes it to bind. bind resolves tv_num and then
 * tv_probability, and throws a NullPointerException naming the first one it cannot find.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class AiLayoutItemResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProbability;

  private AiLayoutItemResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNum,
      @NonNull TextView tvProbability) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvProbability = tvProbability;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiLayoutItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiLayoutItemResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_layout_item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiLayoutItemResultBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID whose lookup returned null.
    int id;
    missingId: {
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.tv_probability;
      TextView tvProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvProbability == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // passed.
      return new AiLayoutItemResultBinding((LinearLayout) rootView, tvNum, tvProbability);
    }
    // For example, a missing tv_probability gives a message ending in id/tv_probability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
