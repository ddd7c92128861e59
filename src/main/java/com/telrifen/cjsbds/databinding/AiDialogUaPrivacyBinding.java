/*
 * Inflates ai_dialog_ua_privacy and binds four TextViews found under tv_privacy,
 * tv_user_agreement, btn_confirm and btn_cancel. inflate passes the new tree to bind, which looks
 * all four up and only then checks them together.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Binding of ai_dialog_ua_privacy: the consent dialog's two texts and its two buttons.
 */
public final class AiDialogUaPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  /**
   * Parameters are positional: the first text becomes tvPrivacy, the second tvUserAgreement, the
   * third btnConfirm and the fourth btnCancel. Swapping arguments silently swaps which view each
   * field refers to.
   */
  public AiDialogUaPrivacyBinding(@NonNull ConstraintLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText) {
    this.rootView = rootView;
    this.tvPrivacy = firstText;
    this.tvUserAgreement = secondText;
    this.btnConfirm = thirdText;
    this.btnCancel = fourthText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDialogUaPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDialogUaPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The addView below attaches when the flag is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_dialog_ua_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDialogUaPrivacyBinding bind(@NonNull View rootView) {
    TextView tvPrivacy = ViewBindings.findChildViewById(rootView, R.id.tv_privacy);
    TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, R.id.tv_user_agreement);
    // The confirm and cancel views are typed TextView, so any TextView or subclass under those IDs
    // is accepted.
    TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
    TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
    // One check covers all four views. The message names the layout, not the missing ID, so each
    // of the four IDs has to be checked by hand.
    if (tvPrivacy == null || tvUserAgreement == null || btnConfirm == null || btnCancel == null) {
      throw new NullPointerException("Missing required view in ai_dialog_ua_privacy");
    }
    return new AiDialogUaPrivacyBinding((ConstraintLayout) rootView, tvPrivacy, tvUserAgreement,
        btnConfirm, btnCancel);
  }
}
