/*
 * Binds view_for_id_card: a ConstraintLayout root that contains an inner ConstraintLayout and two
 * RoundLayout views, all required. Both inflate overloads delegate to bind. bind looks the three
 * ids up in order and throws a NullPointerException naming the first one missing.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.RoundLayout;

/** View binding for R.layout.view_for_id_card (written by hand: no binding generator runs in this build). */
public final class ViewForIdCardBinding implements ViewBinding {
  /**
   * The inflated root, reached through getRoot. It is a different object from viewRoot, which is
   * found by id inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById searches the root's children and their subtrees but not the root itself.
   * This must therefore be a nested view carrying the viewRoot id.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public final RoundLayout cvFront;

  @NonNull
  public final RoundLayout cvBack;

  public ViewForIdCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout viewRoot, @NonNull RoundLayout cvFront, @NonNull RoundLayout cvBack) {
    this.rootView = rootView;
    this.viewRoot = viewRoot;
    this.cvFront = cvFront;
    this.cvBack = cvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and the view is attached manually below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_for_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForIdCardBinding bind(@NonNull View rootView) {
    ConstraintLayout viewRoot = ViewBindings.findChildViewById(rootView, R.id.viewRoot);
    if (viewRoot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewRoot));
    }
    RoundLayout cvFront = ViewBindings.findChildViewById(rootView, R.id.cvFront);
    if (cvFront == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvFront));
    }
    RoundLayout cvBack = ViewBindings.findChildViewById(rootView, R.id.cvBack);
    if (cvBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvBack));
    }
    // cvFront and cvBack share a type, so swapping them here would compile but bind the wrong
    // views. The root must be a ConstraintLayout for the cast.
    return new ViewForIdCardBinding((ConstraintLayout) rootView, viewRoot, cvFront, cvBack);
  }
}
