/*
 * Adds layout_home_row_menu's icon and two text views into a given parent and binds them against
 * that parent. inflate must receive a non-null parent, because the children are attached there and
 * bind then searches the parent for them. The three lookups run in order, and the first id not
 * found is named in the thrown NullPointerException.
 */
package com.telrifen.cjsbds.databinding;

import com.telrifen.cjsbds.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the merged children (icon, title, subtitle) beside rootView, typed as plain View. getRoot returns that same reference each time.
 */
public final class LayoutHomeRowMenuBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView secondTextView;

  public LayoutHomeRowMenuBinding(@NonNull View rootView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRowMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Catches a null parent at run time, which the annotation alone does not. Without this check
    // the null would reach the inflater instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because the root is non-null, and returns parent itself. This is why the next line
    // binds parent instead of a freshly inflated view.
    inflater.inflate(R.layout.layout_home_row_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeRowMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup, so after a break it names the missing view. For
    // example, when only second_text_view is absent, the first two lookups succeed and the message
    // carries second_text_view's resource name.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.second_text_view;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }
      return new LayoutHomeRowMenuBinding(rootView, imageView, textView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
