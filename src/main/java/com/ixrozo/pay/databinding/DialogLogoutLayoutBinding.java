/*
 * Gives the sign-out confirmation's cancel and confirm text views and its LinearLayout root,
 * created through inflate and validated by bind before the constructor stores them.
 */
package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.pay.R;

/**
 * Binding of dialog_logout_layout.xml (sign-out confirmation).
 */
public final class DialogLogoutLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView tvCancel;
  public final TextView tvConfirm;

  public DialogLogoutLayoutBinding(LinearLayout rootView, TextView tvCancel, TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLogoutLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the LinearLayout root comes back, then adds it to parent only
   * when asked; that path needs a non-null parent.
   */
  public static DialogLogoutLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_logout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_cancel before tv_confirm, so if both are absent the exception names tv_cancel only.
   */
  public static DialogLogoutLayoutBinding bind(View rootView) {
    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
    if (tvCancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_cancel));
    }
    TextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
    if (tvConfirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_confirm));
    }
    // Casts the passed view to LinearLayout, so bind works only on this layout's own root.
    return new DialogLogoutLayoutBinding((LinearLayout) rootView, tvCancel, tvConfirm);
  }
}
