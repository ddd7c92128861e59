/*
 * Binds the views of the activity_translate_layout layout, whose root is a ConstraintLayout. The
 * inflate methods create the tree without letting the inflater attach it and pass its root to
 * bind. bind looks up ten children in a fixed order and throws a NullPointerException with the
 * full resource name of the first id it cannot find. A complete binding holds those ten views in
 * public final fields and the root behind getRoot.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;

/** View binding for R.layout.activity_translate_layout (written by hand: no binding generator runs in this build). */
public final class ActivityTranslateLayoutBinding implements ViewBinding {
  /**
   * Layout root, obtained by casting bind's argument and handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PageNumberView indicatorView;

  @NonNull
  public final TextView tvSrcLanguage;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvDstLanguage;

  @NonNull
  public final TextView tvSrcText;

  @NonNull
  public final TextView tvSrcInfoCopy;

  /**
   * A ConstraintLayout found below the root, distinct from rootView because findChildViewById does
   * not match the view it starts from.
   */
  @NonNull
  public final ConstraintLayout clDstLayout;

  @NonNull
  public final TextView tvDstText;

  @NonNull
  public final TextView tvDstInfoCopy;

  /**
   * Public, so callers can also build a binding from views of their own; the constructor only
   * stores its arguments and checks none of them.
   */
  public ActivityTranslateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull PageNumberView indicatorView, @NonNull TextView tvSrcLanguage, @NonNull ImageView ivSwitch, @NonNull TextView tvDstLanguage, @NonNull TextView tvSrcText, @NonNull TextView tvSrcInfoCopy, @NonNull ConstraintLayout clDstLayout, @NonNull TextView tvDstText, @NonNull TextView tvDstInfoCopy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.indicatorView = indicatorView;
    this.tvSrcLanguage = tvSrcLanguage;
    this.ivSwitch = ivSwitch;
    this.tvDstLanguage = tvDstLanguage;
    this.tvSrcText = tvSrcText;
    this.tvSrcInfoCopy = tvSrcInfoCopy;
    this.clDstLayout = clDstLayout;
    this.tvDstText = tvDstText;
    this.tvDstInfoCopy = tvDstInfoCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind needs; a non-null parent
    // here only shapes the layout params. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_translate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateLayoutBinding bind(@NonNull View rootView) {
    // R.id.ivBack is the same constant other layouts use; the search is scoped to rootView's
    // descendants, so only this tree's view can match.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      // The message is built only on failure, for example ending in com.telrifen.cjsbds:id/ivBack;
      // the throw ends bind before any later lookup.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    PageNumberView indicatorView = ViewBindings.findChildViewById(rootView, R.id.indicatorView);
    if (indicatorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.indicatorView));
    }
    TextView tvSrcLanguage = ViewBindings.findChildViewById(rootView, R.id.tvSrcLanguage);
    if (tvSrcLanguage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSrcLanguage));
    }
    ImageView ivSwitch = ViewBindings.findChildViewById(rootView, R.id.ivSwitch);
    if (ivSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivSwitch));
    }
    TextView tvDstLanguage = ViewBindings.findChildViewById(rootView, R.id.tvDstLanguage);
    if (tvDstLanguage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDstLanguage));
    }
    TextView tvSrcText = ViewBindings.findChildViewById(rootView, R.id.tvSrcText);
    if (tvSrcText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSrcText));
    }
    TextView tvSrcInfoCopy = ViewBindings.findChildViewById(rootView, R.id.tvSrcInfoCopy);
    if (tvSrcInfoCopy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSrcInfoCopy));
    }
    // A null result here means the first seven lookups passed, so the exception names clDstLayout
    // and none of the three later views is looked up.
    ConstraintLayout clDstLayout = ViewBindings.findChildViewById(rootView, R.id.clDstLayout);
    if (clDstLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clDstLayout));
    }
    TextView tvDstText = ViewBindings.findChildViewById(rootView, R.id.tvDstText);
    if (tvDstText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDstText));
    }
    TextView tvDstInfoCopy = ViewBindings.findChildViewById(rootView, R.id.tvDstInfoCopy);
    if (tvDstInfoCopy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDstInfoCopy));
    }
    // Reached only when all ten views were found; the cast throws ClassCastException if the root
    // is not a ConstraintLayout.
    return new ActivityTranslateLayoutBinding((ConstraintLayout) rootView, ivBack, indicatorView, tvSrcLanguage, ivSwitch, tvDstLanguage, tvSrcText, tvSrcInfoCopy, clDstLayout, tvDstText, tvDstInfoCopy);
  }
}
