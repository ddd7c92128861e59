/*
 * Binds the layout_camera_lottie_page layout, with an animation view, title, description, back
 * icon and page-switch label, to typed fields. inflate merges the layout into the supplied parent
 * and binds that parent, so the parent is what getRoot returns and must be a FrameLayout. bind
 * checks the five children one at a time and throws NullPointerException with the resource name of
 * the first missing ID.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.layout_camera_lottie_page (written by hand: no binding generator runs in this build). */
public final class LayoutCameraLottiePageBinding implements ViewBinding {
  /**
   * When the binding came from inflate, this holds the parent passed there, not a view created
   * from this layout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvSwitchPage;

  public LayoutCameraLottiePageBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvSwitchPage) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.ivBack = ivBack;
    this.tvSwitchPage = tvSwitchPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraLottiePageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, the two-argument inflate attaches the new views to it, so bind
    // receives parent and finds them beneath it.
    inflater.inflate(R.layout.layout_camera_lottie_page, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCameraLottiePageBinding bind(@NonNull View rootView) {
    // Checks run in field order. A missing lottieView, for example, throws before tvTitle is
    // searched, with a message ending in id/lottieView.
    LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, R.id.lottieView);
    if (lottieView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lottieView));
    }
    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
    }
    AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
    if (tvDesc == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDesc));
    }
    AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    AppCompatTextView tvSwitchPage = ViewBindings.findChildViewById(rootView, R.id.tvSwitchPage);
    if (tvSwitchPage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSwitchPage));
    }
    // Only a FrameLayout root passes this cast; any other type throws ClassCastException, even
    // after all five lookups have succeeded.
    return new LayoutCameraLottiePageBinding((FrameLayout) rootView, lottieView, tvTitle, tvDesc, ivBack, tvSwitchPage);
  }
}
