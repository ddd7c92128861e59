package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.pay.R;

/**
 * Binding of item_sub_page_vip_feature_layout.xml (one VIP feature).
 */
public final class ItemSubPageVipFeatureLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView itemSubVipFeatureIv;
  public final TextView itemSubVipFeatureTv;

  public ItemSubPageVipFeatureLayoutBinding(LinearLayout rootView, ImageView itemSubVipFeatureIv, TextView itemSubVipFeatureTv) {
    this.rootView = rootView;
    this.itemSubVipFeatureIv = itemSubVipFeatureIv;
    this.itemSubVipFeatureTv = itemSubVipFeatureTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSubPageVipFeatureLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSubPageVipFeatureLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_page_vip_feature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubPageVipFeatureLayoutBinding bind(View rootView) {
    ImageView itemSubVipFeatureIv = ViewBindings.findChildViewById(rootView, R.id.itemSubVipFeatureIv);
    if (itemSubVipFeatureIv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSubVipFeatureIv));
    }
    TextView itemSubVipFeatureTv = ViewBindings.findChildViewById(rootView, R.id.itemSubVipFeatureTv);
    if (itemSubVipFeatureTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemSubVipFeatureTv));
    }
    return new ItemSubPageVipFeatureLayoutBinding((LinearLayout) rootView, itemSubVipFeatureIv, itemSubVipFeatureTv);
  }
}
