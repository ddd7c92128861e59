package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.pay.R;

/**
 * Binding of fragment_sub_multi_products_plan_two_layout.xml (plan two paywall).
 */
public final class FragmentSubMultiProductsPlanTwoLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final TextView tvHour;
  public final TextView tvMinute;
  public final TextView tvSecond;
  public final RecyclerView subRecyclerView;
  public final LinearLayout countDownTimeBox;
  public final RadioButton rbWxPay2;
  public final RadioButton rbAliPay2;
  public final AppCompatTextView tvProtocol;

  public FragmentSubMultiProductsPlanTwoLayoutBinding(ConstraintLayout rootView, TextView tvHour, TextView tvMinute, TextView tvSecond, RecyclerView subRecyclerView, LinearLayout countDownTimeBox, RadioButton rbWxPay2, RadioButton rbAliPay2, AppCompatTextView tvProtocol) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.subRecyclerView = subRecyclerView;
    this.countDownTimeBox = countDownTimeBox;
    this.rbWxPay2 = rbWxPay2;
    this.rbAliPay2 = rbAliPay2;
    this.tvProtocol = tvProtocol;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSubMultiProductsPlanTwoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSubMultiProductsPlanTwoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_multi_products_plan_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubMultiProductsPlanTwoLayoutBinding bind(View rootView) {
    TextView tvHour = ViewBindings.findChildViewById(rootView, R.id.tv_hour);
    if (tvHour == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_hour));
    }
    TextView tvMinute = ViewBindings.findChildViewById(rootView, R.id.tv_minute);
    if (tvMinute == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_minute));
    }
    TextView tvSecond = ViewBindings.findChildViewById(rootView, R.id.tv_second);
    if (tvSecond == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_second));
    }
    RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, R.id.sub_recyclerView);
    if (subRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_recyclerView));
    }
    LinearLayout countDownTimeBox = ViewBindings.findChildViewById(rootView, R.id.countDownTimeBox);
    if (countDownTimeBox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countDownTimeBox));
    }
    RadioButton rbWxPay2 = ViewBindings.findChildViewById(rootView, R.id.rbWxPay2);
    if (rbWxPay2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rbWxPay2));
    }
    RadioButton rbAliPay2 = ViewBindings.findChildViewById(rootView, R.id.rbAliPay2);
    if (rbAliPay2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rbAliPay2));
    }
    AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, R.id.tv_protocol);
    if (tvProtocol == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_protocol));
    }
    return new FragmentSubMultiProductsPlanTwoLayoutBinding((ConstraintLayout) rootView, tvHour, tvMinute, tvSecond, subRecyclerView, countDownTimeBox, rbWxPay2, rbAliPay2, tvProtocol);
  }
}
