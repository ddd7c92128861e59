/*
 * Holds typed references to the views of the image grid fragment's layout. inflate builds the tree
 * from the layout resource and passes it to bind, which fills the fields once. getRoot hands back
 * the root for the fragment to return.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of fragment_image_media.xml (written by hand: no view binding generation in this build).
 */
public final class FragmentImageMediaBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.FrameLayout content;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentImageMediaBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout content, androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentImageMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentImageMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root with the parent's
    // layout params. Attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageMediaBinding bind(View rootView) {
    // content is not looked up by id: it is the root itself, cast to FrameLayout a second time, so
    // content and getRoot name the same view.
    return new FragmentImageMediaBinding((android.widget.FrameLayout) rootView,
        (android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.recycler_view));
  }
}
