package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Binding whose inflate looks up each child in a fixed order and fails on the first one that is
 * absent.
 */
public final class ItemCropCardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final ImageView image;

  public ItemCropCardsBinding(@NonNull FrameLayout rootView, @NonNull CropImageView cropImage,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing parent with attach false gives the root its layout params from parent without adding
    // it. The caller attaches it.
    View rootView = inflater.inflate(2131493061, parent, false);
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = 2131296637;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = 2131297060;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCropCardsBinding((FrameLayout) rootView, cropImage, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
