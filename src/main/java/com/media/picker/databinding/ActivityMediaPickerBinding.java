package com.media.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.media.picker.R;

/**
 * Binding of activity_media_picker.xml (written by hand: no view binding generation in this build).
 */
public final class ActivityMediaPickerBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final com.media.picker.widget.StatusBar statusBar;
  public final android.widget.RelativeLayout titleBar;
  public final android.widget.TextView ivBack;
  public final android.widget.TextView title;
  public final android.widget.ImageView ivArrow;
  public final android.widget.FrameLayout fragmentContainer;
  public final android.widget.LinearLayout bottomView;
  public final androidx.recyclerview.widget.RecyclerView selectList;
  public final android.widget.TextView confirm;

  private ActivityMediaPickerBinding(android.widget.FrameLayout rootView, com.media.picker.widget.StatusBar statusBar, android.widget.RelativeLayout titleBar, android.widget.TextView ivBack, android.widget.TextView title, android.widget.ImageView ivArrow, android.widget.FrameLayout fragmentContainer, android.widget.LinearLayout bottomView, androidx.recyclerview.widget.RecyclerView selectList, android.widget.TextView confirm) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.title = title;
    this.ivArrow = ivArrow;
    this.fragmentContainer = fragmentContainer;
    this.bottomView = bottomView;
    this.selectList = selectList;
    this.confirm = confirm;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMediaPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMediaPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMediaPickerBinding bind(View rootView) {
    return new ActivityMediaPickerBinding((android.widget.FrameLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.status_bar),
        ViewBindings.findChildViewById(rootView, R.id.title_bar),
        ViewBindings.findChildViewById(rootView, R.id.iv_back),
        ViewBindings.findChildViewById(rootView, R.id.title),
        ViewBindings.findChildViewById(rootView, R.id.iv_arrow),
        ViewBindings.findChildViewById(rootView, R.id.fragment_container),
        ViewBindings.findChildViewById(rootView, R.id.bottom_view),
        ViewBindings.findChildViewById(rootView, R.id.select_list),
        ViewBindings.findChildViewById(rootView, R.id.confirm));
  }
}
