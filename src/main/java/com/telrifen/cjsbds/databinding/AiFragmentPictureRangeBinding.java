/*
 * Gives typed, final access to the views of the ai_fragment_picture_range layout, so callers skip
 * repeated lookups. An instance comes either from inflate, which inflates that layout and hands
 * its root to bind, or from bind on a view that already holds the layout. bind looks up twelve
 * child views by ID in a fixed order and stops at the first one it cannot find. Only bind calls
 * the private constructor, so every field of a finished binding is non-null.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiFragmentPictureRangeBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot. bind casts the view it was given to
   * ConstraintLayout, so a root of any other class throws ClassCastException, but only after all
   * twelve lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIToolBar toolbar;

  @NonNull
  public final PreviewView aiPreview;

  @NonNull
  public final ImageView ivRangingGuide;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout clNoPermission;

  @NonNull
  public final ImageView ivNoPermission;

  @NonNull
  public final TextView tvOpenCamera;

  @NonNull
  public final TextView tvLand;

  @NonNull
  public final TextView tvNoLand;

  @NonNull
  public final LinearLayout llUserHeight;

  @NonNull
  public final TextView tvUserHeight;

  @NonNull
  public final ImageView ivCapture;

  /**
   * Stores the views exactly as bind found them. It does no checks of its own, which is why it is
   * private.
   */
  private AiFragmentPictureRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIToolBar toolbar,
      @NonNull PreviewView aiPreview,
      @NonNull ImageView ivRangingGuide,
      @NonNull TextView tvTip,
      @NonNull ConstraintLayout clNoPermission,
      @NonNull ImageView ivNoPermission,
      @NonNull TextView tvOpenCamera,
      @NonNull TextView tvLand,
      @NonNull TextView tvNoLand,
      @NonNull LinearLayout llUserHeight,
      @NonNull TextView tvUserHeight,
      @NonNull ImageView ivCapture) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.aiPreview = aiPreview;
    this.ivRangingGuide = ivRangingGuide;
    this.tvTip = tvTip;
    this.clNoPermission = clNoPermission;
    this.ivNoPermission = ivNoPermission;
    this.tvOpenCamera = tvOpenCamera;
    this.tvLand = tvLand;
    this.tvNoLand = tvNoLand;
    this.llUserHeight = llUserHeight;
    this.tvUserHeight = tvUserHeight;
    this.ivCapture = ivCapture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentPictureRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentPictureRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // stays false and is done by hand below; with attaching on, inflate would return the parent
    // rather than this layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.ai_fragment_picture_range, parent, false);
    // If attachToParent is true, parent must be non-null, because addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentPictureRangeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a break leaves the labelled block, it still names the
    // view that was not found, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches only the descendants of rootView, so a match on the root's own
      // ID does not count.
      AIToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.ai_preview;
      PreviewView aiPreview = ViewBindings.findChildViewById(rootView, id);
      if (aiPreview == null) {
        break missingId;
      }
      id = R.id.iv_ranging_guide;
      ImageView ivRangingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivRangingGuide == null) {
        break missingId;
      }
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      id = R.id.cl_no_permission;
      ConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }
      id = R.id.iv_no_permission;
      ImageView ivNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPermission == null) {
        break missingId;
      }
      id = R.id.tv_open_camera;
      TextView tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
        break missingId;
      }
      id = R.id.tv_land;
      TextView tvLand = ViewBindings.findChildViewById(rootView, id);
      if (tvLand == null) {
        break missingId;
      }
      id = R.id.tv_no_land;
      TextView tvNoLand = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLand == null) {
        break missingId;
      }
      id = R.id.ll_user_height;
      LinearLayout llUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (llUserHeight == null) {
        break missingId;
      }
      id = R.id.tv_user_height;
      TextView tvUserHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHeight == null) {
        break missingId;
      }
      id = R.id.iv_capture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }
      // Reached only when all twelve lookups returned a view.
      return new AiFragmentPictureRangeBinding((ConstraintLayout) rootView, toolbar, aiPreview, ivRangingGuide, tvTip, clNoPermission, ivNoPermission, tvOpenCamera, tvLand, tvNoLand, llUserHeight, tvUserHeight, ivCapture);
    }
    // Turns the numeric ID into its full resource name for the message. For example, a missing
    // tv_tip gives a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
