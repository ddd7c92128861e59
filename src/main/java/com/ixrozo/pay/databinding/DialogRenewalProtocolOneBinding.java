/*
 * Holds a dialog's root ConstraintLayout and its protocol text view. It has no inflate or bind, so
 * the caller must build both views.
 */
package com.ixrozo.pay.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogRenewalProtocolOneBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView protocolText;

  /**
   * The text view comes first and the root second, the reverse of the field order.
   */
  public DialogRenewalProtocolOneBinding(AppCompatTextView protocolText,
      ConstraintLayout rootView) {
    this.rootView = rootView;
    this.protocolText = protocolText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
