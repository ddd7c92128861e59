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
 * Binding of pay_layout_confirm_dialog.xml: title, content, message and the two buttons.
 */
public final class PayLayoutConfirmDialogBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvTitle;
  public final TextView tvContent;
  public final TextView tvMessage;
  public final TextView tvCancel;
  public final TextView tvConfirm;

  private PayLayoutConfirmDialogBinding(LinearLayout rootView, TextView tvTitle, TextView tvContent,
      TextView tvMessage, TextView tvCancel, TextView tvConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvMessage = tvMessage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PayLayoutConfirmDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PayLayoutConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_layout_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayLayoutConfirmDialogBinding bind(View rootView) {
    return new PayLayoutConfirmDialogBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.tv_title),
        ViewBindings.findChildViewById(rootView, R.id.tv_content),
        ViewBindings.findChildViewById(rootView, R.id.tv_message),
        ViewBindings.findChildViewById(rootView, R.id.tv_cancel),
        ViewBindings.findChildViewById(rootView, R.id.tv_confirm));
  }
}
