/*
 * Binds the ixrozo_fragment_setting layout, a LinearLayout root with views for the user, a VIP
 * panel and a settings list, to fourteen typed fields. Both inflate overloads create the view tree
 * and pass it to bind. bind resolves the fourteen children in a fixed order and throws
 * NullPointerException naming the first ID it cannot find. Only a complete set reaches the private
 * constructor, so a returned binding has no null field.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * View binding of layout ixrozo_fragment_setting (the settings tab).
 */
public final class IxrozoFragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  /**
   * userLayout and vipLayout are themselves ConstraintLayouts found by ID. The views after each
   * are searched from the root, not from inside these containers, so they are found wherever they
   * sit beneath the root.
   */
  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final ImageView loggedOutIcon;

  @NonNull
  public final TextView loggedInText;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final TextView vipButtonText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RecyclerView settingsList;

  /**
   * The constructor is private and only bind calls it, so every binding of this class has passed
   * the lookups below.
   */
  private IxrozoFragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon, @NonNull ConstraintLayout userLayout, @NonNull ImageView avatar, @NonNull TextView userName, @NonNull TextView loginHint, @NonNull ImageView loggedOutIcon, @NonNull TextView loggedInText, @NonNull ConstraintLayout vipLayout, @NonNull ImageView vipBadge, @NonNull TextView vipTitle, @NonNull TextView vipDesc, @NonNull TextView vipButtonText, @NonNull ImageView moreIcon, @NonNull RecyclerView settingsList) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.userLayout = userLayout;
    this.avatar = avatar;
    this.userName = userName;
    this.loginHint = loginHint;
    this.loggedOutIcon = loggedOutIcon;
    this.loggedInText = loggedInText;
    this.vipLayout = vipLayout;
    this.vipBadge = vipBadge;
    this.vipTitle = vipTitle;
    this.vipDesc = vipDesc;
    this.vipButtonText = vipButtonText;
    this.moreIcon = moreIcon;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxrozoFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IxrozoFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the parent only sets the root's layout parameters. The
    // conditional addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ixrozo_fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxrozoFragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still holding its ID. For example, with
    // vip_title absent, the lookups from vip_desc onward never run and the message names
    // vip_title.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }
      id = R.id.user_layout;
      ConstraintLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.login_hint;
      TextView loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }
      id = R.id.logged_out_icon;
      ImageView loggedOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutIcon == null) {
        break missingId;
      }
      id = R.id.logged_in_text;
      TextView loggedInText = ViewBindings.findChildViewById(rootView, id);
      if (loggedInText == null) {
        break missingId;
      }
      id = R.id.vip_layout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }
      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }
      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }
      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }
      id = R.id.vip_button_text;
      TextView vipButtonText = ViewBindings.findChildViewById(rootView, id);
      if (vipButtonText == null) {
        break missingId;
      }
      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }
      id = R.id.settings_list;
      // settings_list is the last required view. bind gives this RecyclerView no adapter or layout
      // manager, so callers set those after binding.
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }
      // The root must be a LinearLayout. Arguments follow the constructor's order, and same-typed
      // neighbours such as vipTitle, vipDesc and vipButtonText could be swapped without a compile
      // error.
      return new IxrozoFragmentSettingBinding((LinearLayout) rootView, actionIcon, userLayout, avatar, userName, loginHint, loggedOutIcon, loggedInText, vipLayout, vipBadge, vipTitle, vipDesc, vipButtonText, moreIcon, settingsList);
    }
    // Resolves the ID to its package:id/name form so the exception message names the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
