/*
 * Wraps the layout_scan_loading layout, whose root is a ScanLoadingLayout, as a binding with no
 * child fields; getRoot is the only view it exposes.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.ScanLoadingLayout;

/** View binding of layout layout_scan_loading (written by hand: no binding generator runs in this build). */
public final class LayoutScanLoadingBinding implements ViewBinding {
  @NonNull
  private final ScanLoadingLayout mRoot;

  private LayoutScanLoadingBinding(@NonNull ScanLoadingLayout mRootArg) {
    this.mRoot = mRootArg;
  }

  @Override
  @NonNull
  public ScanLoadingLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static LayoutScanLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters only; addView attaches the root when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_scan_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanLoadingBinding bind(@NonNull View bindRoot) {
    // No child lookup takes place, so bind cannot fail on a missing ID. Its one requirement is
    // that the view is a ScanLoadingLayout, otherwise the cast throws ClassCastException.
    return new LayoutScanLoadingBinding((ScanLoadingLayout) bindRoot);
  }
}
