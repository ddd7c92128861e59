/*
 * Inflates the banner item layout and keeps its root ConstraintLayout together with the required
 * image view whose ID is subBannerIv.
 */
package com.ixrozo.pay.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrozo.pay.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutSubBannerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView bannerImage;

  public LayoutSubBannerItemBinding(ConstraintLayout rootView,
      AppCompatImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutSubBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the XML root's layout params resolve against it, while attaching is
    // left to the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_sub_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout without subBannerIv fails with a NullPointerException that names the missing ID. By
    // then the view may already have been added to the parent.
    AppCompatImageView bannerImage = ViewBindings.findChildViewById(root, R.id.subBannerIv);
    if (bannerImage == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.subBannerIv));
    }
    return new LayoutSubBannerItemBinding((ConstraintLayout) root, bannerImage);
  }
}
