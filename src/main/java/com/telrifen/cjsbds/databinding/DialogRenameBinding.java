/*
 * Binds dialog_rename, a LinearLayout root holding a title, an EditText with a clear icon, a count
 * label, and positive and negative buttons, into typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up the six children in a fixed order and stops at the first one
 * that is missing. Callers reach the views through the returned fields and display getRoot.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * View binding of layout dialog_rename (the rename dialog).
 */
public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.tv_rename_title; every ID in this layout carries a rename part, so field
   * names and IDs differ.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as EditText, so a view under R.id.et_rename of another class fails the cast in bind
   * rather than the null check.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvNegative;

  /**
   * Private: bind is the only source of instances.
   */
  private DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText editText, @NonNull ImageView ivClear, @NonNull TextView tvCount, @NonNull TextView tvPositive, @NonNull TextView tvNegative) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.editText = editText;
    this.ivClear = ivClear;
    this.tvCount = tvCount;
    this.tvPositive = tvPositive;
    this.tvNegative = tvNegative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the returned view is the dialog's LinearLayout root.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order title, edit field, clear icon, count, positive, negative; if
      // both the clear icon and the count are absent, the message names iv_rename_clear because
      // the lookup stops there.
      id = R.id.tv_rename_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.et_rename;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.iv_rename_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }
      id = R.id.tv_rename_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_rename_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }
      id = R.id.tv_rename_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }
      // Every one of the six views is non-null here; the root cast to LinearLayout is the last
      // step.
      return new DialogRenameBinding((LinearLayout) rootView, tvTitle, editText, ivClear, tvCount, tvPositive, tvNegative);
    }
    // Reached only by a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
