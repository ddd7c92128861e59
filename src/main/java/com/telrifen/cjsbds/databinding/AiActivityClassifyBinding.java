/*
 * Inflates ai_activity_classify and binds its root ConstraintLayout plus one AIToolBar found under
 * R.id.tool_bar. bind uses a labeled block: a successful lookup returns from inside it, and a
 * missing view breaks out to code that builds the error message.
 */
package com.telrifen.cjsbds.databinding;

import com.telrifen.cjsbds.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiActivityClassifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AIToolBar toolBar;

  public AiActivityClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIToolBar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_activity_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityClassifyBinding bind(@NonNull View rootView) {
    // Declared outside the block so the ID last tried is still in scope when break leaves the
    // block.
    int id;
    // The block gives one exit for success, the return, and one for failure, the break, so the
    // throw is written once.
    missingId: {
      id = R.id.tool_bar;
      AIToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // A root other than ConstraintLayout throws ClassCastException here, after the toolbar was
      // found.
      return new AiActivityClassifyBinding((ConstraintLayout) rootView, toolBar);
    }
    // Reached only through break. getResourceName turns the integer ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
