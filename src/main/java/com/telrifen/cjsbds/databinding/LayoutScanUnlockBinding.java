/*
 * Inflates or wraps the scan-unlock layout, a LinearLayout root holding one required TextView.
 * Both inflate overloads end in bind, which looks the child up by id and either returns a binding
 * or throws, so no binding exists without its button.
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

/** View binding of layout layout_scan_unlock (written by hand: no binding generator runs in this build). */
public final class LayoutScanUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout mRoot;

  @NonNull
  public final TextView btnUnlock;

  private LayoutScanUnlockBinding(@NonNull LinearLayout mRootArg, @NonNull TextView btnUnlock) {
    this.mRoot = mRootArg;
    this.btnUnlock = btnUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static LayoutScanUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scan_unlock, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument inflate passes false, so it
    // never touches parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanUnlockBinding bind(@NonNull View bindRoot) {
    int id;
    // Breaking out of this labelled block leaves id set to the view that was not found, so the
    // code after the block can name that id in the error.
    missingId: {
      id = R.id.scan_unlock_btn;
      TextView btnUnlock = ViewBindings.findChildViewById(bindRoot, id);
      if (btnUnlock == null) {
        break missingId;
      }

      return new LayoutScanUnlockBinding((LinearLayout) bindRoot, btnUnlock);
    }
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
