/*
 * Binds the exit-retain dialog: a health summary and date, a comment pager, a pay-channel group,
 * and three channel containers, each with a check image. inflate creates the LinearLayout-rooted
 * layout, and bind resolves all ten children, throwing on the first one absent, before the
 * constructor stores them. The check images are separate views, so showing which channel is
 * selected means setting each one's state from caller code; nothing here keeps them in step.
 */
package com.ixrozo.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrozo.pay.R;

/**
 * Binding of dialog_sub_retain.xml (the exit-retain dialog).
 */
public final class DialogSubRetainBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView healthSummaryText;
  public final TextView healthDate;
  /**
   * Comment pager; its adapter is set by the caller, not here.
   */
  public final ViewPager2 vpComments;
  /**
   * The channel group is bound as its own view beside the three containers, so it can be shown or
   * hidden as one unit while each container stays individually reachable.
   */
  public final ConstraintLayout payChannelGroup;
  public final ConstraintLayout alipayContainer;
  public final ConstraintLayout wechatContainer;
  public final ConstraintLayout huaweiContainer;
  /**
   * One check image per channel, in the same alipay, wechat, huawei order as the containers above.
   */
  public final ImageView alipayCheckImg;
  public final ImageView wechatCheckImg;
  public final ImageView huaweiCheckImg;

  public DialogSubRetainBinding(LinearLayout rootView, TextView healthSummaryText, TextView healthDate, ViewPager2 vpComments, ConstraintLayout payChannelGroup, ConstraintLayout alipayContainer, ConstraintLayout wechatContainer, ConstraintLayout huaweiContainer, ImageView alipayCheckImg, ImageView wechatCheckImg, ImageView huaweiCheckImg) {
    this.rootView = rootView;
    this.healthSummaryText = healthSummaryText;
    this.healthDate = healthDate;
    this.vpComments = vpComments;
    this.payChannelGroup = payChannelGroup;
    this.alipayContainer = alipayContainer;
    this.wechatContainer = wechatContainer;
    this.huaweiContainer = huaweiContainer;
    this.alipayCheckImg = alipayCheckImg;
    this.wechatCheckImg = wechatCheckImg;
    this.huaweiCheckImg = huaweiCheckImg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSubRetainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the LinearLayout root, not the parent, comes back for
   * bind. Attachment then happens here, and a null parent with attachToParent true throws at
   * addView.
   */
  public static DialogSubRetainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sub_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten ids in field order and throws NullPointerException at the first one not found
   * beneath rootView, naming it by resource name. For instance, a layout without huawei_container
   * fails there even if every view before it exists.
   */
  public static DialogSubRetainBinding bind(View rootView) {
    TextView healthSummaryText = ViewBindings.findChildViewById(rootView, R.id.health_summary_text);
    if (healthSummaryText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.health_summary_text));
    }
    TextView healthDate = ViewBindings.findChildViewById(rootView, R.id.health_date);
    if (healthDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.health_date));
    }
    ViewPager2 vpComments = ViewBindings.findChildViewById(rootView, R.id.vp_comments);
    if (vpComments == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vp_comments));
    }
    ConstraintLayout payChannelGroup = ViewBindings.findChildViewById(rootView, R.id.pay_channel_group);
    if (payChannelGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_channel_group));
    }
    ConstraintLayout alipayContainer = ViewBindings.findChildViewById(rootView, R.id.alipay_container);
    if (alipayContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alipay_container));
    }
    ConstraintLayout wechatContainer = ViewBindings.findChildViewById(rootView, R.id.wechat_container);
    if (wechatContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.wechat_container));
    }
    ConstraintLayout huaweiContainer = ViewBindings.findChildViewById(rootView, R.id.huawei_container);
    if (huaweiContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.huawei_container));
    }
    ImageView alipayCheckImg = ViewBindings.findChildViewById(rootView, R.id.alipay_check_img);
    if (alipayCheckImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alipay_check_img));
    }
    ImageView wechatCheckImg = ViewBindings.findChildViewById(rootView, R.id.wechat_check_img);
    if (wechatCheckImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.wechat_check_img));
    }
    ImageView huaweiCheckImg = ViewBindings.findChildViewById(rootView, R.id.huawei_check_img);
    if (huaweiCheckImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.huawei_check_img));
    }
    // The root must itself be a LinearLayout, as getRoot declares; any other root type gives
    // ClassCastException after all lookups succeed.
    return new DialogSubRetainBinding((LinearLayout) rootView, healthSummaryText, healthDate, vpComments, payChannelGroup, alipayContainer, wechatContainer, huaweiContainer, alipayCheckImg, wechatCheckImg, huaweiCheckImg);
  }
}
