/*
 * Holds the typed reference to the ViewPager2 of the preview fragment's layout. inflate creates
 * the tree from the layout resource, and bind looks the pager up once so callers don't repeat the
 * id lookup. getRoot gives the view to return from the fragment.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of fragment_preview_image_media.xml (written by hand: no view binding generation in this build).
 */
public final class FragmentPreviewImageMediaBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  private FragmentPreviewImageMediaBinding(android.widget.FrameLayout rootView, androidx.viewpager2.widget.ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPreviewImageMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPreviewImageMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout's own root
    // rather than parent. When attachToParent is true the root is added below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_preview_image_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPreviewImageMediaBinding bind(View rootView) {
    return new FragmentPreviewImageMediaBinding((android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.view_pager2));
  }
}
