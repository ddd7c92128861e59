/*
 * Inflates the ixrozo_dialog_subsuccess_bind_login layout and exposes its LinearLayout root and
 * three text views as fields.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/** View binding for R.layout.ixrozo_dialog_subsuccess_bind_login: the title and the two buttons. */
public final class IxrozoDialogSubsuccessBindLoginBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvTitle;
  public final TextView confirmBtn;
  public final TextView cancelBtn;

  private IxrozoDialogSubsuccessBindLoginBinding(LinearLayout rootView, TextView tvTitle,
      TextView confirmBtn, TextView cancelBtn) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.confirmBtn = confirmBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IxrozoDialogSubsuccessBindLoginBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout parameters from a container and stays
    // detached until a caller adds it somewhere.
    View root = inflater.inflate(R.layout.ixrozo_dialog_subsuccess_bind_login, null, false);
    // The three lookups are not checked here: an ID not found leaves its field null. The root must
    // be a LinearLayout or the cast throws ClassCastException.
    return new IxrozoDialogSubsuccessBindLoginBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.tv_title),
        ViewBindings.findChildViewById(root, R.id.confirm_btn),
        ViewBindings.findChildViewById(root, R.id.cancel_btn));
  }
}
