/*
 * Wraps the views of the limited-discount retain dialog: a benefit icon and text, a restore-price
 * label, a pay button, and the chosen pay-way icon and text. inflate builds the layout and passes
 * its root to bind. bind resolves and null-checks every child before calling the constructor, so a
 * binding obtained from bind or inflate never holds a null field.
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
 * Binding of dialog_limit_discount_retain.xml (the limited-discount retain dialog).
 */
public final class DialogLimitDiscountRetainBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView limitDiscountBenefitFaceIcon;
  public final TextView limitDiscountBenefitFaceText;
  public final TextView limitDiscountRestorePrice;
  /**
   * Resolved from the id sub_bt_pay, the same id the red-packet retain binding resolves for its
   * own pay button.
   */
  public final TextView subBtPay;
  public final ImageView limitDiscountPayWayIcon;
  public final TextView limitDiscountPayWayText;

  public DialogLimitDiscountRetainBinding(LinearLayout rootView, ImageView limitDiscountBenefitFaceIcon, TextView limitDiscountBenefitFaceText, TextView limitDiscountRestorePrice, TextView subBtPay, ImageView limitDiscountPayWayIcon, TextView limitDiscountPayWayText) {
    this.rootView = rootView;
    this.limitDiscountBenefitFaceIcon = limitDiscountBenefitFaceIcon;
    this.limitDiscountBenefitFaceText = limitDiscountBenefitFaceText;
    this.limitDiscountRestorePrice = limitDiscountRestorePrice;
    this.subBtPay = subBtPay;
    this.limitDiscountPayWayIcon = limitDiscountPayWayIcon;
    this.limitDiscountPayWayText = limitDiscountPayWayText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the dialog root is created detached, without
   * LayoutParams from any container.
   */
  public static DialogLimitDiscountRetainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with attachToRoot false, so the returned root is the dialog's
   * LinearLayout and not the parent. Passing true with a null parent throws at addView.
   */
  public static DialogLimitDiscountRetainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_limit_discount_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in field order, and the first absent id stops the method with a
   * NullPointerException carrying that id's resource name; ids after it are not checked.
   */
  public static DialogLimitDiscountRetainBinding bind(View rootView) {
    ImageView limitDiscountBenefitFaceIcon = ViewBindings.findChildViewById(rootView, R.id.limit_discount_benefit_face_icon);
    if (limitDiscountBenefitFaceIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.limit_discount_benefit_face_icon));
    }
    TextView limitDiscountBenefitFaceText = ViewBindings.findChildViewById(rootView, R.id.limit_discount_benefit_face_text);
    if (limitDiscountBenefitFaceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.limit_discount_benefit_face_text));
    }
    TextView limitDiscountRestorePrice = ViewBindings.findChildViewById(rootView, R.id.limit_discount_restore_price);
    if (limitDiscountRestorePrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.limit_discount_restore_price));
    }
    TextView subBtPay = ViewBindings.findChildViewById(rootView, R.id.sub_bt_pay);
    if (subBtPay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_bt_pay));
    }
    ImageView limitDiscountPayWayIcon = ViewBindings.findChildViewById(rootView, R.id.limit_discount_pay_way_icon);
    if (limitDiscountPayWayIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.limit_discount_pay_way_icon));
    }
    TextView limitDiscountPayWayText = ViewBindings.findChildViewById(rootView, R.id.limit_discount_pay_way_text);
    if (limitDiscountPayWayText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.limit_discount_pay_way_text));
    }
    // rootView must be a LinearLayout, the type getRoot declares; any other root type raises
    // ClassCastException.
    return new DialogLimitDiscountRetainBinding((LinearLayout) rootView, limitDiscountBenefitFaceIcon, limitDiscountBenefitFaceText, limitDiscountRestorePrice, subBtPay, limitDiscountPayWayIcon, limitDiscountPayWayText);
  }
}
