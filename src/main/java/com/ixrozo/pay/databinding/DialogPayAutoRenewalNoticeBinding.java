/*
 * A plain holder: the caller locates the root, confirm button and message views and passes them to
 * the constructor, which stores them.
 */
package com.ixrozo.pay.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of dialog_pay_auto_renewal_notice.xml: the confirm button and the message. */
public final class DialogPayAutoRenewalNoticeBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final AppCompatTextView confirm;
  public final AppCompatTextView msg;

  /**
   * Stores the references exactly as given, with no null check.
   */
  public DialogPayAutoRenewalNoticeBinding(ConstraintLayout rootView, AppCompatTextView confirm,
      AppCompatTextView msg) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.msg = msg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
