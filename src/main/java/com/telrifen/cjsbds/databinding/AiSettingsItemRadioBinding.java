/*
 * Gives typed access to the ai_settings_item_radio layout: a ConstraintLayout root with a title
 * TextView, a SwitchCompat named radio and a divider View. Inflation always ends in bind, which
 * resolves the three children in a fixed order and throws if any is absent. Every field of a built
 * instance therefore refers to a view that was found.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class AiSettingsItemRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat radio;

  @NonNull
  public final View divider;

  private AiSettingsItemRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull SwitchCompat radio,
      @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.radio = radio;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSettingsItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSettingsItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned. The
    // single-argument overload passes a null parent, so the root then gets no layout params
    // derived from a container.
    View root = inflater.inflate(R.layout.ai_settings_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSettingsItemRadioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, then radio, then divider, and only the first missing one is reported. For
    // example, with radio and divider both absent, the message names radio.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.radio;
      SwitchCompat radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      return new AiSettingsItemRadioBinding((ConstraintLayout) rootView, title, radio, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
