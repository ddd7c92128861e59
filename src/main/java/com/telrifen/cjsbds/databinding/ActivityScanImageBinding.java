/*
 * Binds the activity_scan_image layout, whose root is a FrameLayout, and exposes its child views
 * plus three nested bindings for included sub-layouts. The private constructor fills every field
 * with a plain findViewById on the root. inflate is the only entry point and inflates with no
 * parent. With no bind method and no presence check, each field holds exactly what findViewById
 * returned.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.telrifen.cjsbds.R;
import eightbitlab.com.blurview.BlurView;
import me.pqpo.smartcropperlib.view.CropImageView;

/** View binding of layout activity_scan_image (written by hand: no binding generator runs in this build). */
public final class ActivityScanImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRoot;

  @NonNull public final LinearLayout blurTarget;
  @NonNull public final ImageView ivBack;
  @NonNull public final LinearLayout llFileName;
  @NonNull public final TextView tvFileName;
  @NonNull public final ImageView ivCrop;
  @NonNull public final CropImageView cropImageView;
  @NonNull public final LottieAnimationView scanAnimationView;
  @NonNull public final LinearLayout llReTakePhoto;
  @NonNull public final ImageView ivReTakePhoto;
  @NonNull public final TextView tvReTakePhoto;
  @NonNull public final LinearLayout llClipImg;
  @NonNull public final ImageView ivClipImg;
  @NonNull public final TextView tvClipImg;
  @NonNull public final LinearLayout llRotateImg;
  @NonNull public final LinearLayout llExportPage;
  @NonNull public final TextView tvExportPDF;
  @NonNull public final TextView tvExportWord;
  @NonNull public final TextView tvScan;
  @NonNull public final View bottomBtnCover;
  @NonNull public final BlurView blurView;
  @NonNull public final LayoutScanUnlockBinding unlockLayout;
  @NonNull public final LayoutScanLoadingBinding scanLoadingLayout;
  @NonNull public final LayoutScanProgressBinding progressLayout;

  /**
   * Lookups run in declaration order; findViewById can also match the root itself and returns null
   * for an id not in the tree, with no exception raised here.
   */
  private ActivityScanImageBinding(@NonNull FrameLayout root) {
    mRoot = root;
    blurTarget = root.findViewById(R.id.blur_target);
    ivBack = root.findViewById(R.id.iv_back);
    llFileName = root.findViewById(R.id.ll_file_name);
    tvFileName = root.findViewById(R.id.tv_file_name);
    ivCrop = root.findViewById(R.id.iv_crop);
    cropImageView = root.findViewById(R.id.crop_image_view);
    scanAnimationView = root.findViewById(R.id.scan_animation_view);
    llReTakePhoto = root.findViewById(R.id.ll_re_take_photo);
    ivReTakePhoto = root.findViewById(R.id.iv_re_take_photo);
    tvReTakePhoto = root.findViewById(R.id.tv_re_take_photo);
    llClipImg = root.findViewById(R.id.ll_clip_img);
    ivClipImg = root.findViewById(R.id.iv_clip_img);
    tvClipImg = root.findViewById(R.id.tv_clip_img);
    llRotateImg = root.findViewById(R.id.ll_rotate_img);
    llExportPage = root.findViewById(R.id.ll_export_page);
    tvExportPDF = root.findViewById(R.id.tv_export_pdf);
    tvExportWord = root.findViewById(R.id.tv_export_word);
    tvScan = root.findViewById(R.id.tv_scan);
    bottomBtnCover = root.findViewById(R.id.bottom_btn_cover);
    blurView = root.findViewById(R.id.blur_view);
    // Each included sub-layout is found by its include id, and that view is handed to the nested
    // binding's bind, so the nested bindings cover views of this same tree.
    unlockLayout = LayoutScanUnlockBinding.bind(root.findViewById(R.id.unlock_layout));
    scanLoadingLayout = LayoutScanLoadingBinding.bind(root.findViewById(R.id.scan_loading_layout));
    progressLayout = LayoutScanProgressBinding.bind(root.findViewById(R.id.progress_layout));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that inflate created.
    return mRoot;
  }

  @NonNull
  public static ActivityScanImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout params from the root's XML
    // attributes and leaves the result unattached; the cast requires the layout's root to be a
    // FrameLayout.
    return new ActivityScanImageBinding((FrameLayout) inflater.inflate(R.layout.activity_scan_image, null, false));
  }
}
