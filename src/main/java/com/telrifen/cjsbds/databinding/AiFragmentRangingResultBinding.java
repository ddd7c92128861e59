/*
 * Gives typed access to the five views of the ai_fragment_ranging_result layout: a toolbar and two
 * pairs of value and unit text views. inflate produces the root and delegates to bind, which
 * resolves each ID in turn below a LinearLayout root. A missing ID stops the search at once and is
 * reported by its resource name in a NullPointerException.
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
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiFragmentRangingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AIToolBar toolBar;

  /**
   * Paired with rangingUnit, so the number and its unit are separate TextViews that callers set
   * one by one.
   */
  @NonNull
  public final TextView rangingValue;

  @NonNull
  public final TextView rangingUnit;

  /**
   * Paired with objectHeightUnit in the same value-and-unit way.
   */
  @NonNull
  public final TextView objectHeightValue;

  @NonNull
  public final TextView objectHeightUnit;

  private AiFragmentRangingResultBinding(@NonNull LinearLayout rootView,
      @NonNull AIToolBar toolBar,
      @NonNull TextView rangingValue,
      @NonNull TextView rangingUnit,
      @NonNull TextView objectHeightValue,
      @NonNull TextView objectHeightUnit) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.rangingValue = rangingValue;
    this.rangingUnit = rangingUnit;
    this.objectHeightValue = objectHeightValue;
    this.objectHeightUnit = objectHeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentRangingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentRangingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.ai_fragment_ranging_result, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentRangingResultBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tool_bar;
      AIToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.ranging_value;
      TextView rangingValue = ViewBindings.findChildViewById(rootView, id);
      if (rangingValue == null) {
        break missingId;
      }
      id = R.id.ranging_unit;
      TextView rangingUnit = ViewBindings.findChildViewById(rootView, id);
      if (rangingUnit == null) {
        break missingId;
      }
      id = R.id.object_height_value;
      TextView objectHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (objectHeightValue == null) {
        break missingId;
      }
      id = R.id.object_height_unit;
      TextView objectHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (objectHeightUnit == null) {
        break missingId;
      }
      // Reached only when toolBar and all four text views were found. The cast then needs a
      // LinearLayout root.
      return new AiFragmentRangingResultBinding((LinearLayout) rootView, toolBar, rangingValue, rangingUnit, objectHeightValue, objectHeightUnit);
    }
    // For example, a missing object_height_unit gives a message ending in id/object_height_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
