/*
 * Holds the typed references of one grid cell's layout, its picture and its selection icon, so
 * each cell can be filled without id lookups. inflate builds the cell from the layout resource and
 * bind fills the fields once. getRoot returns the cell's root view.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of layout_image_media_item.xml (written by hand: no view binding generation in this build).
 */
public final class LayoutImageMediaItemBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.ImageView image;
  public final android.widget.ImageView icSelect;

  private LayoutImageMediaItemBinding(android.widget.FrameLayout rootView, android.widget.ImageView image, android.widget.ImageView icSelect) {
    this.rootView = rootView;
    this.image = image;
    this.icSelect = icSelect;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutImageMediaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutImageMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the cell takes its layout params from parent but is not added to it
    // yet. attachToParent true adds it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutImageMediaItemBinding bind(View rootView) {
    // The inflated root must be a FrameLayout; if an id is missing from the layout, that field is
    // null.
    return new LayoutImageMediaItemBinding((android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.image),
        ViewBindings.findChildViewById(rootView, R.id.ic_select));
  }
}
