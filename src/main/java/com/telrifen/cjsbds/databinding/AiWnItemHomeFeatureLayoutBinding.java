/*
 * Binds the home feature item layout's icon and text to typed fields. inflate creates the view and
 * hands it to bind, which looks up both children and throws with the missing id's resource name if
 * either is absent, so a binding returned by bind always has both fields non-null.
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

public final class AiWnItemHomeFeatureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private AiWnItemHomeFeatureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWnItemHomeFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout width and height attributes are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWnItemHomeFeatureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is forced to false so the inflated root is returned; a given parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.ai_wn_item_home_feature_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWnItemHomeFeatureLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below; reaching
    // its end means both views were found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      // Only reached when both lookups succeeded; a root that is not a LinearLayout still throws
      // ClassCastException here.
      return new AiWnItemHomeFeatureLayoutBinding((LinearLayout) rootView, ivIcon, tvText);
    }
    // getResourceName gives the full package:type/entry name; for example, if the icon is found
    // but the text is not, id is R.id.tv_text and the message ends with id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
