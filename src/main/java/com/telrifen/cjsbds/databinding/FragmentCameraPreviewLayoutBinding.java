package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardShowLayout;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraLottieShowLayout;
import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator;
import com.talmevan.kitcommon.widget.StatusBar;

/**
 * Public final references to the camera screen's views, set once in the constructor and never
 * reassigned.
 */
public final class FragmentCameraPreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView flashButton;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final AppCompatImageView galleryButton;

  @NonNull
  public final AppCompatImageView shutterButton;

  @NonNull
  public final LinearLayout modeBar;

  @NonNull
  public final AppCompatImageView helpButton;

  /**
   * PreviewView is the CameraX view that shows the live camera stream.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout lottieLayout;

  @NonNull
  public final CameraCardShowLayout cardView;

  /**
   * cardGroup, lottieGroup and modeGroup are ConstraintLayout Groups. Setting a group's visibility
   * applies it to every view the group references.
   */
  @NonNull
  public final Group cardGroup;

  @NonNull
  public final Group lottieGroup;

  @NonNull
  public final Group modeGroup;

  @NonNull
  public final CameraLottieShowLayout lottieView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ShapeableImageView cardImage;

  @NonNull
  public final AppCompatImageView thumbnailButton;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final RadioButton cameraRadio;

  @NonNull
  public final RadioButton videoRadio;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final PowerCameraIndicator powerIndicator;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final TextView zoomText;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Arguments map one to one onto fields in the order they are listed. Many parameters share a
   * type (AppCompatImageView, TextView, ConstraintLayout, LinearLayout), so swapped arguments
   * still compile but bind the wrong views.
   */
  public FragmentCameraPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topBar, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView flashButton, @NonNull ImageView previewIcon,
      @NonNull AppCompatImageView galleryButton, @NonNull AppCompatImageView shutterButton,
      @NonNull LinearLayout modeBar, @NonNull AppCompatImageView helpButton,
      @NonNull PreviewView previewView, @NonNull StatusBar statusBar,
      @NonNull ConstraintLayout cameraLayout, @NonNull TextView hintText,
      @NonNull TextView countText, @NonNull TextView titleText,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout lottieLayout,
      @NonNull CameraCardShowLayout cardView, @NonNull Group cardGroup, @NonNull Group lottieGroup,
      @NonNull Group modeGroup, @NonNull CameraLottieShowLayout lottieView,
      @NonNull AppCompatImageView closeButton, @NonNull ShapeableImageView cardImage,
      @NonNull AppCompatImageView thumbnailButton, @NonNull ShapeableImageView thumbnailImage,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull ImageView centerIcon, @NonNull TextView statusText,
      @NonNull ConstraintLayout overlayLayout, @NonNull RadioButton cameraRadio,
      @NonNull RadioButton videoRadio, @NonNull RadioGroup modeRadioGroup,
      @NonNull PowerCameraIndicator powerIndicator, @NonNull AppCompatTextView bottomText,
      @NonNull TextView zoomText, @NonNull AppCompatTextView tipText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.backButton = backButton;
    this.flashButton = flashButton;
    this.previewIcon = previewIcon;
    this.galleryButton = galleryButton;
    this.shutterButton = shutterButton;
    this.modeBar = modeBar;
    this.helpButton = helpButton;
    this.previewView = previewView;
    this.statusBar = statusBar;
    this.cameraLayout = cameraLayout;
    this.hintText = hintText;
    this.countText = countText;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.lottieLayout = lottieLayout;
    this.cardView = cardView;
    this.cardGroup = cardGroup;
    this.lottieGroup = lottieGroup;
    this.modeGroup = modeGroup;
    this.lottieView = lottieView;
    this.closeButton = closeButton;
    this.cardImage = cardImage;
    this.thumbnailButton = thumbnailButton;
    this.thumbnailImage = thumbnailImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.centerIcon = centerIcon;
    this.statusText = statusText;
    this.overlayLayout = overlayLayout;
    this.cameraRadio = cameraRadio;
    this.videoRadio = videoRadio;
    this.modeRadioGroup = modeRadioGroup;
    this.powerIndicator = powerIndicator;
    this.bottomText = bottomText;
    this.zoomText = zoomText;
    this.tipText = tipText;
  }

  /**
   * Returns the root layout, which is distinct from the cameraLayout, cardLayout and overlayLayout
   * fields.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
