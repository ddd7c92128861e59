/*
 * Binds the red-packet retain dialog: a coupon title, a savings description, a pay button, and the
 * pay-way icon and text, under a LinearLayout root. inflate builds the layout and hands it to
 * bind. bind resolves the five children, throwing on the first absent one, before the constructor
 * keeps them.
 */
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
 * Binding of dialog_red_packet_retain.xml (the red-packet retain dialog).
 */
public final class DialogRedPacketRetainBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView redPacketCouponTitle;
  public final TextView redPacketSaveDesc;
  /**
   * Resolved from sub_bt_pay, the id the limited-discount retain binding also uses for its pay
   * button, so each of the two layouts must define it for its bind to succeed.
   */
  public final TextView subBtPay;
  public final ImageView redPacketPayWayIcon;
  public final TextView redPacketPayWayText;

  public DialogRedPacketRetainBinding(LinearLayout rootView, TextView redPacketCouponTitle, TextView redPacketSaveDesc, TextView subBtPay, ImageView redPacketPayWayIcon, TextView redPacketPayWayText) {
    this.rootView = rootView;
    this.redPacketCouponTitle = redPacketCouponTitle;
    this.redPacketSaveDesc = redPacketSaveDesc;
    this.subBtPay = subBtPay;
    this.redPacketPayWayIcon = redPacketPayWayIcon;
    this.redPacketPayWayText = redPacketPayWayText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRedPacketRetainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the dialog root rather than the parent. Attaching
   * is then done here only when attachToParent is true, which needs a non-null parent.
   */
  public static DialogRedPacketRetainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_red_packet_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks is title, description, button, icon, text; the first absent id ends the
   * method with a NullPointerException naming it.
   */
  public static DialogRedPacketRetainBinding bind(View rootView) {
    TextView redPacketCouponTitle = ViewBindings.findChildViewById(rootView, R.id.red_packet_coupon_title);
    if (redPacketCouponTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.red_packet_coupon_title));
    }
    TextView redPacketSaveDesc = ViewBindings.findChildViewById(rootView, R.id.red_packet_save_desc);
    if (redPacketSaveDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.red_packet_save_desc));
    }
    TextView subBtPay = ViewBindings.findChildViewById(rootView, R.id.sub_bt_pay);
    if (subBtPay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_bt_pay));
    }
    ImageView redPacketPayWayIcon = ViewBindings.findChildViewById(rootView, R.id.red_packet_pay_way_icon);
    if (redPacketPayWayIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.red_packet_pay_way_icon));
    }
    TextView redPacketPayWayText = ViewBindings.findChildViewById(rootView, R.id.red_packet_pay_way_text);
    if (redPacketPayWayText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.red_packet_pay_way_text));
    }
    // The root passed in must be a LinearLayout to match getRoot; otherwise the cast throws.
    return new DialogRedPacketRetainBinding((LinearLayout) rootView, redPacketCouponTitle, redPacketSaveDesc, subBtPay, redPacketPayWayIcon, redPacketPayWayText);
  }
}
