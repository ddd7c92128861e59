/*
 * Holds the typed reference to the image view of one preview page's layout. inflate builds the
 * page from the layout resource, bind looks the image up once, and getRoot returns the page's
 * root.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of layout_preview_item.xml (written by hand: no view binding generation in this build).
 */
public final class LayoutPreviewItemBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.ImageView photoView;

  private LayoutPreviewItemBinding(android.widget.FrameLayout rootView, android.widget.ImageView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPreviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the page root comes back rather than parent. A true
    // attachToParent adds it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPreviewItemBinding bind(View rootView) {
    return new LayoutPreviewItemBinding((android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.photoView));
  }
}
