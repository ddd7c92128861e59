/*
 * Holds the typed references of one selected-item cell's layout: its picture and its delete icon.
 * inflate builds the cell from the layout resource, bind looks each child up once, and getRoot
 * returns the cell's root.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of layout_select_gallery_item.xml (written by hand: no view binding generation in this build).
 */
public final class LayoutSelectGalleryItemBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.ImageView image;
  public final android.widget.ImageView delete;

  private LayoutSelectGalleryItemBinding(android.widget.FrameLayout rootView, android.widget.ImageView image, android.widget.ImageView delete) {
    this.rootView = rootView;
    this.image = image;
    this.delete = delete;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSelectGalleryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSelectGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The cell is not attached during inflation, so its own root comes back with parent's layout
    // params. attachToParent true adds it below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSelectGalleryItemBinding bind(View rootView) {
    // The root must be a FrameLayout or the cast throws. A child id absent from the layout leaves
    // that field null.
    return new LayoutSelectGalleryItemBinding((android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.image),
        ViewBindings.findChildViewById(rootView, R.id.delete));
  }
}
