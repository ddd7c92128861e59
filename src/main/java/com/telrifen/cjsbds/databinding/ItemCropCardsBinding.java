/*
 * Binds a FrameLayout root that holds a plain ImageView and a CropImageView from the smartcropper
 * library. The inflate overloads delegate to bind. bind finds the image first and then the crop
 * view; the first one missing throws a NullPointerException naming that id, so no constructed
 * binding holds a null view.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import me.pqpo.smartcropperlib.view.CropImageView;

/** View binding for R.layout.item_crop_cards (written by hand: no binding generator runs in this build). */
public final class ItemCropCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CropImageView cropImageView;

  public ItemCropCardsBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.image = image;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. It is added to the parent by hand
    // afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_crop_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropCardsBinding bind(@NonNull View rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    // Reached only once the image was found, so a failure here always names cropImageView.
    CropImageView cropImageView = ViewBindings.findChildViewById(rootView, R.id.cropImageView);
    if (cropImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropImageView));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ItemCropCardsBinding((FrameLayout) rootView, image, cropImageView);
  }
}
