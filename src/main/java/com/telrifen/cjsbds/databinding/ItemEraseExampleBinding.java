/*
 * Inflates item_erase_example and binds its single required ImageView under a FrameLayout root.
 * The root is kept in a public field typed as FrameLayout, while getRoot returns it typed as View.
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

public final class ItemEraseExampleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  public ItemEraseExampleBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEraseExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and the view is attached by hand
    // afterwards. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_erase_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEraseExampleBinding bind(@NonNull View rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      // The message uses the fixed word image rather than a looked-up resource name, so this path
      // makes no Resources call.
      throw new NullPointerException("Missing required view with ID: image");
    }
    return new ItemEraseExampleBinding((FrameLayout) rootView, image);
  }
}
