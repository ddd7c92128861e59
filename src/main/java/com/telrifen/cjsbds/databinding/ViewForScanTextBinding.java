/*
 * Inflates or wraps the scan-text layout, a ConstraintLayout root with one required ImageView.
 * Both inflate overloads go through bind. bind returns a binding only when the image view is
 * found, and otherwise throws a NullPointerException naming the missing id.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding of layout view_for_scan_text (written by hand: no binding generator runs in this build). */
public final class ViewForScanTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRoot;

  @NonNull
  public final ImageView imgIv;

  private ViewForScanTextBinding(@NonNull ConstraintLayout mRootArg, @NonNull ImageView imgIv) {
    this.mRoot = mRootArg;
    this.imgIv = imgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ViewForScanTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_for_scan_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForScanTextBinding bind(@NonNull View bindRoot) {
    int id;
    // break leaves the block with id still holding the id that failed, so the code after the block
    // can build the error message from it. The return inside the block is the only success path.
    missingId: {
      id = R.id.scan_text_img;
      ImageView imgIv = ViewBindings.findChildViewById(bindRoot, id);
      if (imgIv == null) {
        break missingId;
      }

      return new ViewForScanTextBinding((ConstraintLayout) bindRoot, imgIv);
    }
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
