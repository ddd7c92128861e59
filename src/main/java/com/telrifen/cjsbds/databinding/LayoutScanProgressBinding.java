/*
 * Holds the inflated scan-progress layout, whose root is a FrameLayout. The binding exposes no
 * child views, so it only carries the root for callers that add or remove the layout as a whole.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding of layout layout_scan_progress (written by hand: no binding generator runs in this build). */
public final class LayoutScanProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRoot;

  private LayoutScanProgressBinding(@NonNull FrameLayout mRootArg) {
    this.mRoot = mRootArg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static LayoutScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but attaching is done separately.
    // That way inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_scan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanProgressBinding bind(@NonNull View bindRoot) {
    return new LayoutScanProgressBinding((FrameLayout) bindRoot);
  }
}
