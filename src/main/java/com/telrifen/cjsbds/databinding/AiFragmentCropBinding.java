/*
 * Wraps a ConstraintLayout-rooted view tree holding fourteen typed descendants. Among them are a
 * smartcropper CropImageView and a Lottie LottieAnimationView, alongside plain ImageViews,
 * LinearLayouts and TextViews. inflate creates the tree without attaching through the inflater and
 * hands its root to bind, which looks each view up by ID in a fixed sequence. The first absent ID
 * stops the sequence and becomes a NullPointerException naming that resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrifen.cjsbds.R;
import me.pqpo.smartcropperlib.view.CropImageView;

public final class AiFragmentCropBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  /**
   * Any view under R.id.cv_crop must be a CropImageView from the smartcropper library, or bind
   * fails on the cast.
   */
  @NonNull
  public final CropImageView cvCrop;

  /**
   * Whatever view carries R.id.load_layout is cast to LottieAnimationView in bind.
   */
  @NonNull
  public final LottieAnimationView loadLayout;

  /**
   * The ll, iv and tv fields for each action are found separately from the root; bind does not
   * check that they are nested together.
   */
  @NonNull
  public final LinearLayout llReTakePhoto;

  @NonNull
  public final ImageView ivReTakePhoto;

  @NonNull
  public final TextView tvReTakePhoto;

  @NonNull
  public final LinearLayout llClipImg;

  @NonNull
  public final ImageView ivClipImg;

  @NonNull
  public final TextView tvClipImg;

  @NonNull
  public final LinearLayout llRotateImg;

  @NonNull
  public final ImageView ivRotateImg;

  @NonNull
  public final TextView tvRotateImg;

  @NonNull
  public final TextView tvScan;

  /**
   * Fifteen parameters in bind's lookup order. Several share the ImageView or TextView type, so a
   * reordered argument would compile and bind the wrong view.
   */
  private AiFragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivBg,
      @NonNull CropImageView cvCrop,
      @NonNull LottieAnimationView loadLayout,
      @NonNull LinearLayout llReTakePhoto,
      @NonNull ImageView ivReTakePhoto,
      @NonNull TextView tvReTakePhoto,
      @NonNull LinearLayout llClipImg,
      @NonNull ImageView ivClipImg,
      @NonNull TextView tvClipImg,
      @NonNull LinearLayout llRotateImg,
      @NonNull ImageView ivRotateImg,
      @NonNull TextView tvRotateImg,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.cvCrop = cvCrop;
    this.loadLayout = loadLayout;
    this.llReTakePhoto = llReTakePhoto;
    this.ivReTakePhoto = ivReTakePhoto;
    this.tvReTakePhoto = tvReTakePhoto;
    this.llClipImg = llClipImg;
    this.ivClipImg = ivClipImg;
    this.tvClipImg = tvClipImg;
    this.llRotateImg = llRotateImg;
    this.ivRotateImg = ivRotateImg;
    this.tvRotateImg = tvRotateImg;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent, the root's layout attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so root is always the layout's
    // root, the view bind expects.
    View root = inflater.inflate(R.layout.ai_fragment_crop, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentCropBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside the labeled block, so after any break it still holds the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.iv_back;
      // iv_back is the first ID tried; if it is absent, no other lookup runs.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.cv_crop;
      CropImageView cvCrop = ViewBindings.findChildViewById(rootView, id);
      if (cvCrop == null) {
        break missingId;
      }
      id = R.id.load_layout;
      LottieAnimationView loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      id = R.id.ll_re_take_photo;
      LinearLayout llReTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llReTakePhoto == null) {
        break missingId;
      }
      id = R.id.iv_re_take_photo;
      ImageView ivReTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReTakePhoto == null) {
        break missingId;
      }
      id = R.id.tv_re_take_photo;
      TextView tvReTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvReTakePhoto == null) {
        break missingId;
      }
      id = R.id.ll_clip_img;
      LinearLayout llClipImg = ViewBindings.findChildViewById(rootView, id);
      if (llClipImg == null) {
        break missingId;
      }
      id = R.id.iv_clip_img;
      ImageView ivClipImg = ViewBindings.findChildViewById(rootView, id);
      if (ivClipImg == null) {
        break missingId;
      }
      id = R.id.tv_clip_img;
      TextView tvClipImg = ViewBindings.findChildViewById(rootView, id);
      if (tvClipImg == null) {
        break missingId;
      }
      id = R.id.ll_rotate_img;
      LinearLayout llRotateImg = ViewBindings.findChildViewById(rootView, id);
      if (llRotateImg == null) {
        break missingId;
      }
      id = R.id.iv_rotate_img;
      ImageView ivRotateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateImg == null) {
        break missingId;
      }
      id = R.id.tv_rotate_img;
      TextView tvRotateImg = ViewBindings.findChildViewById(rootView, id);
      if (tvRotateImg == null) {
        break missingId;
      }
      // Fourteenth and last lookup; passing it means every field can be filled.
      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }
      return new AiFragmentCropBinding((ConstraintLayout) rootView, ivBack, ivBg, cvCrop, loadLayout, llReTakePhoto, ivReTakePhoto, tvReTakePhoto, llClipImg, ivClipImg, tvClipImg, llRotateImg, ivRotateImg, tvRotateImg, tvScan);
    }
    // Example: with ll_clip_img absent, seven lookups succeed, id is R.id.ll_clip_img, and the
    // message ends in <package>:id/ll_clip_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
