package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrozo.pay.R;
import com.lib.banner.indictor.BaseBannerIndicator;

/**
 * Binding of fragment_sub_multi_products_layout.xml (plan one paywall): b pay-button script, c Alipay, d WeChat,
 * e banner pager, f banner dots, g renewal price under the products, h protocol text.
 */
public final class FragmentSubMultiProductsLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final AppCompatTextView b;
  public final RadioButton c;
  public final RadioButton d;
  public final ViewPager2 e;
  public final BaseBannerIndicator f;
  public final AppCompatTextView g;
  public final AppCompatTextView h;

  public FragmentSubMultiProductsLayoutBinding(ConstraintLayout rootView, AppCompatTextView b, RadioButton c, RadioButton d, ViewPager2 e, BaseBannerIndicator f, AppCompatTextView g, AppCompatTextView h) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSubMultiProductsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSubMultiProductsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_multi_products_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubMultiProductsLayoutBinding bind(View rootView) {
    AppCompatTextView b = ViewBindings.findChildViewById(rootView, R.id.sub_bt_pay_script);
    if (b == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_bt_pay_script));
    }
    RadioButton c = ViewBindings.findChildViewById(rootView, R.id.rbAliPay);
    if (c == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rbAliPay));
    }
    RadioButton d = ViewBindings.findChildViewById(rootView, R.id.rbWxPay);
    if (d == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rbWxPay));
    }
    ViewPager2 e = ViewBindings.findChildViewById(rootView, R.id.subPageBannerView);
    if (e == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subPageBannerView));
    }
    BaseBannerIndicator f = ViewBindings.findChildViewById(rootView, R.id.subPageDotsIndicator);
    if (f == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subPageDotsIndicator));
    }
    AppCompatTextView g = ViewBindings.findChildViewById(rootView, R.id.sub_renewal_price_under_product);
    if (g == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_renewal_price_under_product));
    }
    AppCompatTextView h = ViewBindings.findChildViewById(rootView, R.id.tv_protocol);
    if (h == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_protocol));
    }
    return new FragmentSubMultiProductsLayoutBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h);
  }
}
