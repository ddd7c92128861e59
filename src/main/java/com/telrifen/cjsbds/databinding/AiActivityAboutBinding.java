/*
 * Inflates or wraps a LinearLayout-rooted view tree and holds typed references to six descendants:
 * one ImageView and five TextViews. Both inflate overloads lead into bind, which looks each view
 * up by ID in a fixed order and builds the object only when all six exist. The fields are final,
 * so a binding never changes after bind returns.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class AiActivityAboutBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvThirdParty;

  @NonNull
  public final TextView tvPersonInfo;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRecordNumber;

  private AiActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvVersion,
      @NonNull TextView tvThirdParty,
      @NonNull TextView tvPersonInfo,
      @NonNull TextView tvPrivacy,
      @NonNull TextView tvRecordNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvVersion = tvVersion;
    this.tvThirdParty = tvThirdParty;
    this.tvPersonInfo = tvPersonInfo;
    this.tvPrivacy = tvPrivacy;
    this.tvRecordNumber = tvRecordNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout root and
    // not the parent; the parent only supplies layout params. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.ai_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so when a lookup returns null and breaks out,
    // id still names the view that was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }
      id = R.id.tv_third_party;
      TextView tvThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdParty == null) {
        break missingId;
      }
      id = R.id.tv_person_info;
      TextView tvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInfo == null) {
        break missingId;
      }
      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }
      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }
      return new AiActivityAboutBinding((LinearLayout) rootView, ivBack, tvVersion, tvThirdParty, tvPersonInfo, tvPrivacy, tvRecordNumber);
    }
    // Example: if tv_privacy is absent, the first four lookups succeed, id is R.id.tv_privacy, and
    // the message ends with the resource name in <package>:id/tv_privacy form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
