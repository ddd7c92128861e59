/*
 * Holds the typed references of one album row's layout: a thumbnail image and name and count
 * texts. inflate builds the row from the layout resource, bind looks each child up once, and
 * getRoot returns the row's root.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of layout_media_folder_item.xml (written by hand: no view binding generation in this build).
 */
public final class LayoutMediaFolderItemBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView thumbnail;
  public final android.widget.TextView name;
  public final android.widget.TextView count;

  private LayoutMediaFolderItemBinding(android.widget.LinearLayout rootView, android.widget.ImageView thumbnail, android.widget.TextView name, android.widget.TextView count) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.name = name;
    this.count = count;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    // The root here is a LinearLayout, unlike the FrameLayout roots of the sibling bindings, so
    // getRoot narrows its return type to that.
    return rootView;
  }

  public static LayoutMediaFolderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMediaFolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_media_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMediaFolderItemBinding bind(View rootView) {
    // The cast throws ClassCastException when the inflated root is not a LinearLayout. An id that
    // matches no child gives a null field, because findChildViewById returns null.
    return new LayoutMediaFolderItemBinding((android.widget.LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.thumbnail),
        ViewBindings.findChildViewById(rootView, R.id.name),
        ViewBindings.findChildViewById(rootView, R.id.count));
  }
}
