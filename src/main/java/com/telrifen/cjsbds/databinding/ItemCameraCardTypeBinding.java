/*
 * Inflates or wraps the camera card type row and holds its tip image, type text and right spacer
 * as final fields, so callers look each view up once. Both inflate overloads end in bind, which
 * finds every required child by id, throws on the first one absent and casts the root to
 * LinearLayout.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.item_camera_card_type (written by hand: no binding generator runs in this build). */
public final class ItemCameraCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgTip;

  @NonNull
  public final AppCompatTextView txtType;

  @NonNull
  public final Space spaceRight;

  /**
   * Stores the references without checks; only bind guarantees they are non-null and come from one
   * view tree.
   */
  public ItemCameraCardTypeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgTip, @NonNull AppCompatTextView txtType, @NonNull Space spaceRight) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.txtType = txtType;
    this.spaceRight = spaceRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraCardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so parent only supplies layout params and addView
    // below does the attaching; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_camera_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraCardTypeBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, not the root, and yields null on no
    // match; lookups run in field order, so the message names only the first missing id.
    AppCompatImageView imgTip = ViewBindings.findChildViewById(rootView, R.id.imgTip);
    if (imgTip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgTip));
    }
    AppCompatTextView txtType = ViewBindings.findChildViewById(rootView, R.id.txtType);
    if (txtType == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtType));
    }
    Space spaceRight = ViewBindings.findChildViewById(rootView, R.id.spaceRight);
    if (spaceRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.spaceRight));
    }
    return new ItemCameraCardTypeBinding((LinearLayout) rootView, imgTip, txtType, spaceRight);
  }
}
