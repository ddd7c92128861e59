package com.ixrozo.pay.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSubBannerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView bannerImage;

  /**
   * Takes rootView first, then bannerImage, unlike the protocol bindings, which take the child
   * view first.
   */
  public LayoutSubBannerItemBinding(ConstraintLayout rootView,
      AppCompatImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
