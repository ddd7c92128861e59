/*
 * Holds the typed references of the album popup's layout. inflate builds it from the layout
 * resource, bind fills the fields once, and getRoot returns the root to show wherever the layout
 * is used.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of layout_media_folder_popup_window.xml (written by hand: no view binding generation in this build).
 */
public final class LayoutMediaFolderPopupWindowBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.FrameLayout container;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private LayoutMediaFolderPopupWindowBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout container, androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutMediaFolderPopupWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMediaFolderPopupWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent. The root is
    // attached below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_media_folder_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMediaFolderPopupWindowBinding bind(View rootView) {
    // container is the root itself, cast again rather than looked up, so container and getRoot
    // return the same FrameLayout; only the list is found by id.
    return new LayoutMediaFolderPopupWindowBinding((android.widget.FrameLayout) rootView,
        (android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.recycler_view));
  }
}
