/*
 * Holds the title, message, pay-way icon and text, a confirm view, and the dated timeline rows of
 * the renewal-protocol dialog. The constructor only stores the references it is given, without
 * checks, so every field is whatever the caller looked up.
 */
package com.ixrozo.pay.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_renewal_protocol_timeline.xml, found by SubProtocolTimelineDialog itself.
 */
public final class DialogRenewalProtocolTimelineBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final AppCompatTextView dialogMsg;
  public final AppCompatImageView ivPayWay;
  public final TextView subConfirm;
  public final AppCompatTextView title;
  public final AppCompatTextView tvPayWay;
  /**
   * Each timeline row pairs a date view with a text view; rows 1, 3 and 4 are held.
   */
  public final AppCompatTextView tvRow1Date;
  public final AppCompatTextView tvRow1Text;
  public final AppCompatTextView tvRow3Date;
  public final AppCompatTextView tvRow3Text;
  public final AppCompatTextView tvRow4Date;
  public final AppCompatTextView tvRow4Text;

  public DialogRenewalProtocolTimelineBinding(ConstraintLayout rootView, AppCompatTextView dialogMsg,
      AppCompatImageView ivPayWay, TextView subConfirm, AppCompatTextView title,
      AppCompatTextView tvPayWay, AppCompatTextView tvRow1Date, AppCompatTextView tvRow1Text,
      AppCompatTextView tvRow3Date, AppCompatTextView tvRow3Text, AppCompatTextView tvRow4Date,
      AppCompatTextView tvRow4Text) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.ivPayWay = ivPayWay;
    this.subConfirm = subConfirm;
    this.title = title;
    this.tvPayWay = tvPayWay;
    this.tvRow1Date = tvRow1Date;
    this.tvRow1Text = tvRow1Text;
    this.tvRow3Date = tvRow3Date;
    this.tvRow3Text = tvRow3Text;
    this.tvRow4Date = tvRow4Date;
    this.tvRow4Text = tvRow4Text;
  }

  /**
   * Declared to return View, although rootView is a ConstraintLayout; callers needing the layout
   * type read the public rootView field.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
