/*
 * Holds typed references to the views of the VIP user-info screen so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each required child by id, throws on the first one absent, and then builds the holder
 * through the constructor. getRoot returns the ConstraintLayout top view. All fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrozo.pay.R;
import com.lib.banner.indictor.BaseBannerIndicator;

/**
 * Binding of activity_pay_vip_user_info.xml (VIP info: user, expiry, renewal manager, features, reviews).
 */
public final class ActivityPayVipUserInfoBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind casts the view it receives to ConstraintLayout to fill
   * this.
   */
  public final ConstraintLayout rootView;
  public final ImageView vipInfoIvTopBg;
  public final ImageView vipInfoIvBack;
  public final ImageView vipInfoIvHeader;
  public final TextView vipInfoName;
  public final ImageView vipInfoIvLogo;
  public final TextView vipInfoExpireDate;
  public final TextView vipInfoTvRenewalManager;
  /**
   * Feature list; its adapter and layout manager are not set here.
   */
  public final RecyclerView vipInfoRvVipFeature;
  /**
   * The pager and its indicator are bound as separate fields, and nothing here links the indicator
   * to the pager, so that wiring falls to the caller.
   */
  public final ViewPager2 vipInfoVp2Good;
  public final BaseBannerIndicator vipInfoGoodIndicator;

  public ActivityPayVipUserInfoBinding(ConstraintLayout rootView, ImageView vipInfoIvTopBg, ImageView vipInfoIvBack, ImageView vipInfoIvHeader, TextView vipInfoName, ImageView vipInfoIvLogo, TextView vipInfoExpireDate, TextView vipInfoTvRenewalManager, RecyclerView vipInfoRvVipFeature, ViewPager2 vipInfoVp2Good, BaseBannerIndicator vipInfoGoodIndicator) {
    this.rootView = rootView;
    this.vipInfoIvTopBg = vipInfoIvTopBg;
    this.vipInfoIvBack = vipInfoIvBack;
    this.vipInfoIvHeader = vipInfoIvHeader;
    this.vipInfoName = vipInfoName;
    this.vipInfoIvLogo = vipInfoIvLogo;
    this.vipInfoExpireDate = vipInfoExpireDate;
    this.vipInfoTvRenewalManager = vipInfoTvRenewalManager;
    this.vipInfoRvVipFeature = vipInfoRvVipFeature;
    this.vipInfoVp2Good = vipInfoVp2Good;
    this.vipInfoGoodIndicator = vipInfoGoodIndicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is built without a parent, so no
   * container's LayoutParams are generated for it, and it is left detached for the caller to
   * attach.
   */
  public static ActivityPayVipUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies
   * LayoutParams, then adds the root by hand. This way the returned view is always the layout root
   * rather than the parent, which bind needs. Passing attachToParent true with a null parent fails
   * with a NullPointerException at addView.
   */
  public static ActivityPayVipUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_vip_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id beneath rootView in field order and throws NullPointerException at the
   * first one absent, naming it by its resource name. For example, a layout lacking vipInfoIvBack
   * fails there after vipInfoIvTopBg was found. The resource name is read only on that failure
   * path.
   */
  public static ActivityPayVipUserInfoBinding bind(View rootView) {
    ImageView vipInfoIvTopBg = ViewBindings.findChildViewById(rootView, R.id.vipInfoIvTopBg);
    if (vipInfoIvTopBg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoIvTopBg));
    }
    ImageView vipInfoIvBack = ViewBindings.findChildViewById(rootView, R.id.vipInfoIvBack);
    if (vipInfoIvBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoIvBack));
    }
    ImageView vipInfoIvHeader = ViewBindings.findChildViewById(rootView, R.id.vipInfoIvHeader);
    if (vipInfoIvHeader == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoIvHeader));
    }
    TextView vipInfoName = ViewBindings.findChildViewById(rootView, R.id.vipInfoName);
    if (vipInfoName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoName));
    }
    ImageView vipInfoIvLogo = ViewBindings.findChildViewById(rootView, R.id.vipInfoIvLogo);
    if (vipInfoIvLogo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoIvLogo));
    }
    TextView vipInfoExpireDate = ViewBindings.findChildViewById(rootView, R.id.vipInfoExpireDate);
    if (vipInfoExpireDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoExpireDate));
    }
    TextView vipInfoTvRenewalManager = ViewBindings.findChildViewById(rootView, R.id.vipInfoTvRenewalManager);
    if (vipInfoTvRenewalManager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoTvRenewalManager));
    }
    RecyclerView vipInfoRvVipFeature = ViewBindings.findChildViewById(rootView, R.id.vipInfoRvVipFeature);
    if (vipInfoRvVipFeature == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoRvVipFeature));
    }
    ViewPager2 vipInfoVp2Good = ViewBindings.findChildViewById(rootView, R.id.vipInfoVp2Good);
    if (vipInfoVp2Good == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoVp2Good));
    }
    BaseBannerIndicator vipInfoGoodIndicator = ViewBindings.findChildViewById(rootView, R.id.vipInfoGoodIndicator);
    if (vipInfoGoodIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vipInfoGoodIndicator));
    }
    // The cast assumes the layout's top element is a ConstraintLayout; any other root type gives a
    // ClassCastException here, after all lookups succeed.
    return new ActivityPayVipUserInfoBinding((ConstraintLayout) rootView, vipInfoIvTopBg, vipInfoIvBack, vipInfoIvHeader, vipInfoName, vipInfoIvLogo, vipInfoExpireDate, vipInfoTvRenewalManager, vipInfoRvVipFeature, vipInfoVp2Good, vipInfoGoodIndicator);
  }
}
