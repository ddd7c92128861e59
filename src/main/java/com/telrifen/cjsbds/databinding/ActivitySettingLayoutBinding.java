/*
 * Inflates activity_setting_layout and binds its AIToolBar and RecyclerView along with the root.
 * inflate builds the view tree and passes it to bind, which looks up both children and builds the
 * binding only when both exist.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

/**
 * Binding of activity_setting_layout: the toolbar and the list of setting rows.
 */
public final class ActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AIToolBar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivitySettingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AIToolBar toolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  /**
   * The return type is View, unlike the public rootView field. Callers that need ConstraintLayout
   * methods should use the field.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLayoutBinding bind(@NonNull View rootView) {
    // Both lookups run before any check, and the recycler is found under R.id.recycler_view.
    AIToolBar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    // A single combined check covers both views. The message does not say which of the two was
    // missing, so a failure here means checking the layout for both IDs.
    if (toolbar == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in activity_setting_layout");
    }
    return new ActivitySettingLayoutBinding((ConstraintLayout) rootView, toolbar, recyclerView);
  }
}
