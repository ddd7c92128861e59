/*
 * Holds the root ConstraintLayout of the activity_sub_multi_productes_layout layout, with no child
 * views, and returns it from getRoot.
 */
package com.ixrozo.pay.databinding;

import android.view.View;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrozo.pay.R;

public final class ActivitySubMultiProductesLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivitySubMultiProductesLayoutBinding(
      ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout_ attributes are dropped until the view is added
   * somewhere. A root of any other type fails the ConstraintLayout cast.
   */
  public static ActivitySubMultiProductesLayoutBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_sub_multi_productes_layout, null, false);
    return new ActivitySubMultiProductesLayoutBinding((ConstraintLayout) root);
  }
}
