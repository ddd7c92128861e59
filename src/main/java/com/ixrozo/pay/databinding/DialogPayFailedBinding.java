/*
 * Binds the views of the sheet shown after a failed payment. These are a close icon, a countdown
 * split across four text views, the product and its pricing lines, the pay-way icon and label, a
 * retry view and a protocol line. inflate creates the FrameLayout-rooted layout and passes it to
 * bind. bind resolves all fourteen child ids in order and throws on the first absent one before
 * the constructor stores them. Fields are final, so the binding stays tied to that one tree.
 */
package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.pay.R;

/**
 * Binding of dialog_pay_failed.xml (the sheet after a failed payment).
 */
public final class DialogPayFailedBinding implements ViewBinding {
  public final FrameLayout rootView;
  public final ImageView payFailedClose;
  /**
   * The countdown is split into hours, minutes, seconds and milliseconds views, so each unit's
   * text is set on its own view; nothing here formats or advances them.
   */
  public final TextView payFailedCountDownH;
  public final TextView payFailedCountDownM;
  public final TextView payFailedCountDownS;
  public final TextView payFailedCountDownMs;
  /**
   * Product and price lines: name, original price, discount tag, discount total and subtotal, each
   * a separate TextView whose text the caller fills.
   */
  public final TextView payFailedProductName;
  public final TextView payFailedOriginPrice;
  public final TextView payFailedTagDiscount;
  public final TextView payFailedDiscountTotal;
  public final TextView payFailedSubtotal;
  /**
   * Icon and label for the payment method; the binding sets neither.
   */
  public final ImageView payFailedPayWayIcon;
  public final TextView payFailedPayWayText;
  public final TextView payFailedRetry;
  public final TextView payFailedProtocol;

  public DialogPayFailedBinding(FrameLayout rootView, ImageView payFailedClose, TextView payFailedCountDownH, TextView payFailedCountDownM, TextView payFailedCountDownS, TextView payFailedCountDownMs, TextView payFailedProductName, TextView payFailedOriginPrice, TextView payFailedTagDiscount, TextView payFailedDiscountTotal, TextView payFailedSubtotal, ImageView payFailedPayWayIcon, TextView payFailedPayWayText, TextView payFailedRetry, TextView payFailedProtocol) {
    this.rootView = rootView;
    this.payFailedClose = payFailedClose;
    this.payFailedCountDownH = payFailedCountDownH;
    this.payFailedCountDownM = payFailedCountDownM;
    this.payFailedCountDownS = payFailedCountDownS;
    this.payFailedCountDownMs = payFailedCountDownMs;
    this.payFailedProductName = payFailedProductName;
    this.payFailedOriginPrice = payFailedOriginPrice;
    this.payFailedTagDiscount = payFailedTagDiscount;
    this.payFailedDiscountTotal = payFailedDiscountTotal;
    this.payFailedSubtotal = payFailedSubtotal;
    this.payFailedPayWayIcon = payFailedPayWayIcon;
    this.payFailedPayWayText = payFailedPayWayText;
    this.payFailedRetry = payFailedRetry;
    this.payFailedProtocol = payFailedProtocol;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the sheet is built detached and without parent
   * LayoutParams.
   */
  public static DialogPayFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater so it returns the FrameLayout root instead of the
   * parent, then attaches manually when asked. In that case parent is required, and a null parent
   * makes addView throw a NullPointerException.
   */
  public static DialogPayFailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, close icon first and protocol last. The first id not found
   * beneath rootView stops the method with a NullPointerException whose message is built from that
   * id's resource name. So a layout missing both pay_failed_subtotal and pay_failed_retry reports
   * only the subtotal.
   */
  public static DialogPayFailedBinding bind(View rootView) {
    ImageView payFailedClose = ViewBindings.findChildViewById(rootView, R.id.pay_failed_close);
    if (payFailedClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_close));
    }
    TextView payFailedCountDownH = ViewBindings.findChildViewById(rootView, R.id.pay_failed_count_down_h);
    if (payFailedCountDownH == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_count_down_h));
    }
    TextView payFailedCountDownM = ViewBindings.findChildViewById(rootView, R.id.pay_failed_count_down_m);
    if (payFailedCountDownM == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_count_down_m));
    }
    TextView payFailedCountDownS = ViewBindings.findChildViewById(rootView, R.id.pay_failed_count_down_s);
    if (payFailedCountDownS == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_count_down_s));
    }
    TextView payFailedCountDownMs = ViewBindings.findChildViewById(rootView, R.id.pay_failed_count_down_ms);
    if (payFailedCountDownMs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_count_down_ms));
    }
    TextView payFailedProductName = ViewBindings.findChildViewById(rootView, R.id.pay_failed_product_name);
    if (payFailedProductName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_product_name));
    }
    TextView payFailedOriginPrice = ViewBindings.findChildViewById(rootView, R.id.pay_failed_origin_price);
    if (payFailedOriginPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_origin_price));
    }
    TextView payFailedTagDiscount = ViewBindings.findChildViewById(rootView, R.id.pay_failed_tag_discount);
    if (payFailedTagDiscount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_tag_discount));
    }
    TextView payFailedDiscountTotal = ViewBindings.findChildViewById(rootView, R.id.pay_failed_discount_total);
    if (payFailedDiscountTotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_discount_total));
    }
    TextView payFailedSubtotal = ViewBindings.findChildViewById(rootView, R.id.pay_failed_subtotal);
    if (payFailedSubtotal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_subtotal));
    }
    ImageView payFailedPayWayIcon = ViewBindings.findChildViewById(rootView, R.id.pay_failed_pay_way_icon);
    if (payFailedPayWayIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_pay_way_icon));
    }
    TextView payFailedPayWayText = ViewBindings.findChildViewById(rootView, R.id.pay_failed_pay_way_text);
    if (payFailedPayWayText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_pay_way_text));
    }
    TextView payFailedRetry = ViewBindings.findChildViewById(rootView, R.id.pay_failed_retry);
    if (payFailedRetry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_retry));
    }
    TextView payFailedProtocol = ViewBindings.findChildViewById(rootView, R.id.pay_failed_protocol);
    if (payFailedProtocol == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_failed_protocol));
    }
    // Reached only when all fourteen views were found; the cast then requires the root itself to
    // be a FrameLayout or throws ClassCastException.
    return new DialogPayFailedBinding((FrameLayout) rootView, payFailedClose, payFailedCountDownH, payFailedCountDownM, payFailedCountDownS, payFailedCountDownMs, payFailedProductName, payFailedOriginPrice, payFailedTagDiscount, payFailedDiscountTotal, payFailedSubtotal, payFailedPayWayIcon, payFailedPayWayText, payFailedRetry, payFailedProtocol);
  }
}
