/*
 * Holds typed references to the views of the image preview screen's layout, so callers reach them
 * without repeating id lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind, which looks up each child once and stores the results in final fields. getRoot
 * returns that root, to hand to setContentView or to a parent.
 */
package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of activity_preview_image_media.xml (written by hand: no view binding generation in this build).
 */
public final class ActivityPreviewImageMediaBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final android.widget.FrameLayout fragmentContainer;
  public final com.media.picker.widget.StatusBar statusBar;
  public final android.widget.RelativeLayout toolbar;
  public final android.widget.TextView back;
  public final android.widget.TextView index;
  public final android.widget.ImageView checkbox;

  private ActivityPreviewImageMediaBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout fragmentContainer, com.media.picker.widget.StatusBar statusBar, android.widget.RelativeLayout toolbar, android.widget.TextView back, android.widget.TextView index, android.widget.ImageView checkbox) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.back = back;
    this.index = index;
    this.checkbox = checkbox;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPreviewImageMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPreviewImageMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for the root's layout params but returns
    // the inflated root itself, which bind needs. The view is added by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_image_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreviewImageMediaBinding bind(View rootView) {
    // The root must be a FrameLayout or this cast throws ClassCastException. Each
    // findChildViewById searches the root's descendants by id and returns null when none matches;
    // that value is stored unchanged.
    return new ActivityPreviewImageMediaBinding((android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.fragment_container),
        ViewBindings.findChildViewById(rootView, R.id.status_bar),
        ViewBindings.findChildViewById(rootView, R.id.toolbar),
        ViewBindings.findChildViewById(rootView, R.id.back),
        ViewBindings.findChildViewById(rootView, R.id.index),
        ViewBindings.findChildViewById(rootView, R.id.checkbox));
  }
}
