/*
 * Builds the binding in one step inside inflate, with no separate bind entry point. Every instance
 * therefore comes from a fresh inflation of ai_wn_dialog_app_rating, with the root returned
 * unattached unless the caller asks otherwise.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/** View binding for R.layout.ai_wn_dialog_app_rating: the rate and later buttons. */
public final class AiWnDialogAppRatingBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView btnGoRate;
  public final TextView btnLater;

  private AiWnDialogAppRatingBinding(LinearLayout rootView, TextView btnGoRate, TextView btnLater) {
    this.rootView = rootView;
    this.btnGoRate = btnGoRate;
    this.btnLater = btnLater;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AiWnDialogAppRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_wn_dialog_app_rating, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The two lookups are not checked, so a missing id leaves btnGoRate or btnLater null. The root
    // must be a LinearLayout for the cast to succeed.
    return new AiWnDialogAppRatingBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.btn_go_rate),
        ViewBindings.findChildViewById(root, R.id.btn_later));
  }
}
