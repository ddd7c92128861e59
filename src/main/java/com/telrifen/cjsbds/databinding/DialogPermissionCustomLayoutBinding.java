/*
 * Binds dialog_permission_custom_layout, a LinearLayout root holding four TextViews for the title,
 * the message and the left and right buttons. inflate creates the tree and passes it to bind. bind
 * looks up all four views before a single null check and constructs the binding only when every
 * one exists.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Binding of dialog_permission_custom_layout: the permission dialog's title, message and two buttons.
 */
public final class DialogPermissionCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.tv_title; tvMessage, tvLeft and tvRight likewise map to tv_message, tv_left
   * and tv_right.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so every instance has passed through bind's null check.
   */
  private DialogPermissionCustomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_permission_custom_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionCustomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup returns null when its ID is not found under the root; all four are fetched
    // before testing, so the thrown message names the layout but not the missing view.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
    TextView tvLeft = ViewBindings.findChildViewById(rootView, R.id.tv_left);
    TextView tvRight = ViewBindings.findChildViewById(rootView, R.id.tv_right);
    if (tvTitle == null || tvMessage == null || tvLeft == null || tvRight == null) {
      throw new NullPointerException("Missing required view in dialog_permission_custom_layout");
    }
    // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
    // only after all four children were found.
    return new DialogPermissionCustomLayoutBinding((LinearLayout) rootView, tvTitle, tvMessage, tvLeft,
        tvRight);
  }
}
