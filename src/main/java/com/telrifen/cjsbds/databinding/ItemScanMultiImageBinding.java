/*
 * Binds the item_scan_multi_image layout, a FrameLayout holding a crop view, an image and a scan
 * animation view, to typed fields. inflate builds the view tree and hands it to bind. bind
 * resolves the three children in order and throws on the first one absent, naming its resource.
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

/** View binding of layout item_scan_multi_image (written by hand: no binding generator runs in this build). */
public final class ItemScanMultiImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRoot;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as plain View, so whatever view class sits under item_scan_anim satisfies the lookup.
   */
  @NonNull
  public final View scanAnim;

  private ItemScanMultiImageBinding(@NonNull FrameLayout mRootArg, @NonNull CropImageView cropImageView, @NonNull ImageView ivImage, @NonNull View scanAnim) {
    this.mRoot = mRootArg;
    this.cropImageView = cropImageView;
    this.ivImage = ivImage;
    this.scanAnim = scanAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ItemScanMultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanMultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take its layout parameters from the parent
    // without being added twice. The addView below does the attaching when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_scan_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanMultiImageBinding bind(@NonNull View bindRoot) {
    int id;
    // On a break, id still holds the ID that failed. If item_scan_image is absent, the message
    // ends with that resource's name, in the form package:id/item_scan_image.
    missingId: {
      id = R.id.item_scan_crop;
      CropImageView cropImageView = ViewBindings.findChildViewById(bindRoot, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.item_scan_image;
      ImageView ivImage = ViewBindings.findChildViewById(bindRoot, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.item_scan_anim;
      View scanAnim = ViewBindings.findChildViewById(bindRoot, id);
      if (scanAnim == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemScanMultiImageBinding((FrameLayout) bindRoot, cropImageView, ivImage, scanAnim);
    }
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
