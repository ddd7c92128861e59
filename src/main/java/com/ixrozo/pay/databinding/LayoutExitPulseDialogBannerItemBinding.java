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
 * Binding of layout_exit_pulse_dialog_banner_item.xml (one comment of the exit-retain dialog).
 */
public final class LayoutExitPulseDialogBannerItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final ImageView avatar;
  public final ImageView stars;
  public final TextView comments;

  public LayoutExitPulseDialogBannerItemBinding(LinearLayout rootView, ImageView avatar, ImageView stars, TextView comments) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.stars = stars;
    this.comments = comments;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutExitPulseDialogBannerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutExitPulseDialogBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_exit_pulse_dialog_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutExitPulseDialogBannerItemBinding bind(View rootView) {
    ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
    if (avatar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatar));
    }
    ImageView stars = ViewBindings.findChildViewById(rootView, R.id.stars);
    if (stars == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.stars));
    }
    TextView comments = ViewBindings.findChildViewById(rootView, R.id.comments);
    if (comments == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.comments));
    }
    return new LayoutExitPulseDialogBannerItemBinding((LinearLayout) rootView, avatar, stars, comments);
  }
}
