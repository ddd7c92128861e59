/*
 * Holds the root ConstraintLayout of the activity_noti_permission layout, with no child views, and
 * exposes it through getRoot.
 */
package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.pay.R;

public final class ActivityNotiPermissionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityNotiPermissionBinding(
      ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the XML root are not applied. A root that is
   * not a ConstraintLayout throws ClassCastException.
   */
  public static ActivityNotiPermissionBinding inflate(LayoutInflater inflater) {
    return new ActivityNotiPermissionBinding(
        (ConstraintLayout) inflater.inflate(R.layout.activity_noti_permission, null, false));
  }
}
