/*
 * Gives typed access to the wheel and two buttons of the ai_layout_height_set_dialog layout under
 * a LinearLayout root. inflate creates the root and defers to bind. bind resolves each ID in turn
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.WheelView;

public final class AiLayoutHeightSetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field requires the view under wheel_view to be the WheelView class in the
   * identify.base.ui package; any other class throws ClassCastException in bind.
   */
  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  private AiLayoutHeightSetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wheelView,
      @NonNull Button cancelButton,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.wheelView = wheelView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiLayoutHeightSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiLayoutHeightSetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.ai_layout_height_set_dialog, parent, false);
    // Passing true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiLayoutHeightSetDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Reached only when wheel_view and both buttons were found.
      return new AiLayoutHeightSetDialogBinding((LinearLayout) rootView, wheelView, cancelButton, confirmButton);
    }
    // For example, with both buttons absent the message names cancel_button, because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
