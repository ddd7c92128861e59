/*
 * Binds the ai_toolbar_layout views inside a container supplied by the caller. The layout is
 * inflated straight into parent, and parent then becomes the binding's root. bind checks five
 * children in a fixed order and throws on the first one missing. Because the root is whatever View
 * is passed to bind, getRoot returns a plain View rather than a layout type.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

public final class AiToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout btnRightRoot;

  @NonNull
  public final ImageView btnRight;

  private AiToolbarLayoutBinding(@NonNull View rootView,
      @NonNull View statusBarView,
      @NonNull ImageView btnBack,
      @NonNull TextView tvTitle,
      @NonNull FrameLayout btnRightRoot,
      @NonNull ImageView btnRight) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.btnRightRoot = btnRightRoot;
    this.btnRight = btnRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory here because the layout's views are added into it and it is also the
    // view bind searches. A null is rejected up front with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its return value, which is parent
    // itself, is not kept. bind then searches parent for the toolbar's children.
    inflater.inflate(R.layout.ai_toolbar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AiToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.btn_right_root;
      FrameLayout btnRightRoot = ViewBindings.findChildViewById(rootView, id);
      if (btnRightRoot == null) {
        break missingId;
      }
      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }
      return new AiToolbarLayoutBinding(rootView, statusBarView, btnBack, tvTitle, btnRightRoot, btnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
