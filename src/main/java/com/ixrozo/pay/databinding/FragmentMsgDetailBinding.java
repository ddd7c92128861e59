/*
 * Builds the message-detail fragment's view holder in one step: inflate creates the layout
 * detached and passes each looked-up child straight to the private constructor, so inflate is the
 * only way to obtain an instance.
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
 * Binding of fragment_msg_detail.xml: the status bar space, the title bar and the message's title,
 * time and content.
 */
public final class FragmentMsgDetailBinding implements ViewBinding {
  /**
   * Private, unlike the child views, so the root is reached only through getRoot.
   */
  private final LinearLayout rootView;
  public final View spaceStatusbar;
  public final ImageView titleBarBack;
  public final TextView titleBarTitle;
  public final TextView aiMsgTitle;
  public final TextView aiMsgTime;
  public final TextView aiMsgContent;

  private FragmentMsgDetailBinding(LinearLayout rootView, View spaceStatusbar, ImageView titleBarBack,
      TextView titleBarTitle, TextView aiMsgTitle, TextView aiMsgTime, TextView aiMsgContent) {
    this.rootView = rootView;
    this.spaceStatusbar = spaceStatusbar;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.aiMsgTitle = aiMsgTitle;
    this.aiMsgTime = aiMsgTime;
    this.aiMsgContent = aiMsgContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent argument, so the root is always detached and has no container LayoutParams.
   * Each lookup result goes into the constructor unchecked, so an id absent from the layout leaves
   * its field null rather than throwing. A root that is not a LinearLayout throws
   * ClassCastException at the cast.
   */
  public static FragmentMsgDetailBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.fragment_msg_detail, null, false);
    return new FragmentMsgDetailBinding((LinearLayout) root,
        ViewBindings.findChildViewById(root, R.id.space_statusbar),
        ViewBindings.findChildViewById(root, R.id.title_bar_back),
        ViewBindings.findChildViewById(root, R.id.title_bar_title),
        ViewBindings.findChildViewById(root, R.id.ai_msg_title),
        ViewBindings.findChildViewById(root, R.id.ai_msg_time),
        ViewBindings.findChildViewById(root, R.id.ai_msg_content));
  }
}
