/*
 * Gives typed, final access to the fourteen views of the ai_fragment_picture_take layout. inflate
 * inflates the layout, optionally adds the root to a parent, and passes it to bind. bind resolves
 * each required child by ID in declaration order and builds the binding only when all of them
 * exist. The first absent ID ends the search and is reported by name in a NullPointerException.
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
import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator;

public final class AiFragmentPictureTakeBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root, and bind has already cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView aiPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout permissionTip;

  @NonNull
  public final TextView permissionTipText;

  @NonNull
  public final TextView cameraPermissionButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView imageSourceButton;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final ImageView pictureTakeButton;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final ImageView flashButton;

  /**
   * Typed as a plain View, so any view class that carries the focus_view ID passes the lookup.
   */
  @NonNull
  public final View focusView;

  /**
   * Held as the PowerCameraIndicator class itself, so the view under camera_indicator must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final PowerCameraIndicator cameraIndicator;

  /**
   * Only bind reaches this constructor, and only once all fourteen lookups are non-null.
   */
  private AiFragmentPictureTakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView aiPreview,
      @NonNull ImageView ivBack,
      @NonNull TextView tipText,
      @NonNull ConstraintLayout permissionTip,
      @NonNull TextView permissionTipText,
      @NonNull TextView cameraPermissionButton,
      @NonNull LinearLayout bottomBar,
      @NonNull ImageView imageSourceButton,
      @NonNull TextView albumText,
      @NonNull ImageView pictureTakeButton,
      @NonNull ImageView rotateButton,
      @NonNull ImageView flashButton,
      @NonNull View focusView,
      @NonNull PowerCameraIndicator cameraIndicator) {
    this.rootView = rootView;
    this.aiPreview = aiPreview;
    this.ivBack = ivBack;
    this.tipText = tipText;
    this.permissionTip = permissionTip;
    this.permissionTipText = permissionTipText;
    this.cameraPermissionButton = cameraPermissionButton;
    this.bottomBar = bottomBar;
    this.imageSourceButton = imageSourceButton;
    this.albumText = albumText;
    this.pictureTakeButton = pictureTakeButton;
    this.rotateButton = rotateButton;
    this.flashButton = flashButton;
    this.focusView = focusView;
    this.cameraIndicator = cameraIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentPictureTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentPictureTakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to shape layout params. It is never attached here, so the returned
    // View is this layout's own root.
    View root = inflater.inflate(R.layout.ai_fragment_picture_take, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentPictureTakeBinding bind(@NonNull View rootView) {
    // Holds the ID under test, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ai_preview;
      // findChildViewById casts its result to the target type without checking. A view of the
      // wrong class under the right ID therefore throws ClassCastException at this assignment, not
      // the missing-view error.
      PreviewView aiPreview = ViewBindings.findChildViewById(rootView, id);
      if (aiPreview == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }
      id = R.id.permission_tip;
      ConstraintLayout permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }
      id = R.id.permission_tip_text;
      TextView permissionTipText = ViewBindings.findChildViewById(rootView, id);
      if (permissionTipText == null) {
        break missingId;
      }
      id = R.id.camera_permission_button;
      TextView cameraPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionButton == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.image_source_button;
      ImageView imageSourceButton = ViewBindings.findChildViewById(rootView, id);
      if (imageSourceButton == null) {
        break missingId;
      }
      id = R.id.album_text;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }
      id = R.id.picture_take_button;
      ImageView pictureTakeButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureTakeButton == null) {
        break missingId;
      }
      id = R.id.rotate_button;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }
      id = R.id.flash_button;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }
      id = R.id.focus_view;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // This is the last lookup, so a missing camera_indicator is reported only when the thirteen
      // views before it were all found.
      id = R.id.camera_indicator;
      PowerCameraIndicator cameraIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cameraIndicator == null) {
        break missingId;
      }

      // The root cast happens here, after every child has been found.
      return new AiFragmentPictureTakeBinding((ConstraintLayout) rootView, aiPreview, ivBack, tipText, permissionTip, permissionTipText, cameraPermissionButton, bottomBar, imageSourceButton, albumText, pictureTakeButton, rotateButton, flashButton, focusView, cameraIndicator);
    }
    // Only the first missing ID is named. With both rotate_button and flash_button absent, the
    // message names rotate_button, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
