package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.pay.R;

/**
 * Binding of item_sub_page_good_layout.xml (one user review).
 */
public final class ItemSubPageGoodLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView itemSubPageGoodIvHeader;
  public final TextView itemSubPageGoodTvName;
  public final TextView itemSubPageGoodTvMsg;
  public final ImageView itemSubPageGoodIvStar;

  public ItemSubPageGoodLayoutBinding(ConstraintLayout rootView, ImageView itemSubPageGoodIvHeader, TextView itemSubPageGoodTvName, TextView itemSubPageGoodTvMsg, ImageView itemSubPageGoodIvStar) {
    this.rootView = rootView;
    this.itemSubPageGoodIvHeader = itemSubPageGoodIvHeader;
    this.itemSubPageGoodTvName = itemSubPageGoodTvName;
    this.itemSubPageGoodTvMsg = itemSubPageGoodTvMsg;
    this.itemSubPageGoodIvStar = itemSubPageGoodIvStar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSubPageGoodLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSubPageGoodLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_page_good_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubPageGoodLayoutBinding bind(View rootView) {
    ImageView itemSubPageGoodIvHeader = ViewBindings.findChildViewById(rootView, R.id.itemSubPageGoodIvHeader);
    if (itemSubPageGoodIvHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSubPageGoodIvHeader));
    }
    TextView itemSubPageGoodTvName = ViewBindings.findChildViewById(rootView, R.id.itemSubPageGoodTvName);
    if (itemSubPageGoodTvName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSubPageGoodTvName));
    }
    TextView itemSubPageGoodTvMsg = ViewBindings.findChildViewById(rootView, R.id.itemSubPageGoodTvMsg);
    if (itemSubPageGoodTvMsg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSubPageGoodTvMsg));
    }
    ImageView itemSubPageGoodIvStar = ViewBindings.findChildViewById(rootView, R.id.itemSubPageGoodIvStar);
    if (itemSubPageGoodIvStar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSubPageGoodIvStar));
    }
    return new ItemSubPageGoodLayoutBinding((ConstraintLayout) rootView, itemSubPageGoodIvHeader, itemSubPageGoodTvName, itemSubPageGoodTvMsg, itemSubPageGoodIvStar);
  }
}
