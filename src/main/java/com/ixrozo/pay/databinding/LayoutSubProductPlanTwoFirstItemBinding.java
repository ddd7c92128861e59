/*
 * Wraps an already inflated ConstraintLayout as the binding for a plan item layout, holding no
 * child views.
 */
package com.ixrozo.pay.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSubProductPlanTwoFirstItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public LayoutSubProductPlanTwoFirstItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up no children and checks nothing, storing the given root as it is.
   */
  public static LayoutSubProductPlanTwoFirstItemBinding bind(ConstraintLayout rootView) {
    return new LayoutSubProductPlanTwoFirstItemBinding(rootView);
  }
}
