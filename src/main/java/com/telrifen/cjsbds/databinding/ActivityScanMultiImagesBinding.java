/*
 * Binds the activity_scan_multi_images layout, a FrameLayout root whose children, including a
 * ViewPager2, a PageNumberView and a BlurView, are exposed as final fields along with three nested
 * bindings for included sub-layouts. inflate forwards to bind, which walks twenty ids inside one
 * labeled block. The id variable always holds the current lookup, so any failed check breaks out
 * to a single throw that names it. The private constructor is reached only from bind, after every
 * lookup succeeded.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;
import eightbitlab.com.blurview.BlurView;

/** View binding of layout activity_scan_multi_images (written by hand: no binding generator runs in this build). */
public final class ActivityScanMultiImagesBinding implements ViewBinding {
  /**
   * The real top of the tree, returned by getRoot; kept private and distinct from the public
   * rootView field.
   */
  @NonNull
  private final FrameLayout mRoot;

  /**
   * A LinearLayout found under scan_multi_content, a child of the tree and not the binding's root
   * despite the field name.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageView ivRename;

  /**
   * The id behind this field is scan_multi_change, so search the layout by that id rather than by
   * the field name.
   */
  @NonNull
  public final ImageView anchorView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final PageNumberView pageNumberView;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final LinearLayout llBoxChoose;

  @NonNull
  public final TextView tvBoxChoose;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final View bottomBtnCover;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LayoutScanUnlockBinding unlockLayout;

  @NonNull
  public final LayoutScanLoadingBinding scanLoadingLayout;

  @NonNull
  public final LayoutScanProgressBinding progressLayout;

  /**
   * The first parameter is named mRootArg to keep it apart from rootView, which here is the
   * content LinearLayout.
   */
  private ActivityScanMultiImagesBinding(@NonNull FrameLayout mRootArg, @NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvFileName, @NonNull ImageView ivRename, @NonNull ImageView anchorView, @NonNull FrameLayout container, @NonNull ImageView imageView, @NonNull ViewPager2 viewPager, @NonNull PageNumberView pageNumberView, @NonNull LinearLayout llRotate, @NonNull LinearLayout llBoxChoose, @NonNull TextView tvBoxChoose, @NonNull TextView tvExport, @NonNull TextView tvScan, @NonNull View bottomBtnCover, @NonNull ImageView ivBlurBg, @NonNull BlurView blurView, @NonNull LayoutScanUnlockBinding unlockLayout, @NonNull LayoutScanLoadingBinding scanLoadingLayout, @NonNull LayoutScanProgressBinding progressLayout) {
    this.mRoot = mRootArg;
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvFileName = tvFileName;
    this.ivRename = ivRename;
    this.anchorView = anchorView;
    this.container = container;
    this.imageView = imageView;
    this.viewPager = viewPager;
    this.pageNumberView = pageNumberView;
    this.llRotate = llRotate;
    this.llBoxChoose = llBoxChoose;
    this.tvBoxChoose = tvBoxChoose;
    this.tvExport = tvExport;
    this.tvScan = tvScan;
    this.bottomBtnCover = bottomBtnCover;
    this.ivBlurBg = ivBlurBg;
    this.blurView = blurView;
    this.unlockLayout = unlockLayout;
    this.scanLoadingLayout = scanLoadingLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ActivityScanMultiImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanMultiImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done afterwards.
    View root = inflater.inflate(R.layout.activity_scan_multi_images, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanMultiImagesBinding bind(@NonNull View bindRoot) {
    // Set before each lookup. With scan_multi_pager absent, the first seven lookups pass and id is
    // R.id.scan_multi_pager at the break, so the thrown message names that id.
    int id;
    missingId: {
      id = R.id.scan_multi_content;
      // findChildViewById searches the children of bindRoot, not bindRoot itself, and a view of
      // the wrong class under an id fails with ClassCastException rather than reaching the null
      // check.
      LinearLayout rootView = ViewBindings.findChildViewById(bindRoot, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.scan_multi_back;
      ImageView ivBack = ViewBindings.findChildViewById(bindRoot, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scan_multi_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(bindRoot, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.scan_multi_rename;
      ImageView ivRename = ViewBindings.findChildViewById(bindRoot, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.scan_multi_change;
      ImageView anchorView = ViewBindings.findChildViewById(bindRoot, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.scan_multi_container;
      FrameLayout container = ViewBindings.findChildViewById(bindRoot, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scan_multi_bg_image;
      ImageView imageView = ViewBindings.findChildViewById(bindRoot, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scan_multi_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(bindRoot, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.scan_multi_page_number;
      PageNumberView pageNumberView = ViewBindings.findChildViewById(bindRoot, id);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.scan_multi_rotate;
      LinearLayout llRotate = ViewBindings.findChildViewById(bindRoot, id);
      if (llRotate == null) {
        break missingId;
      }

      id = R.id.scan_multi_box_choose;
      LinearLayout llBoxChoose = ViewBindings.findChildViewById(bindRoot, id);
      if (llBoxChoose == null) {
        break missingId;
      }

      id = R.id.scan_multi_box_choose_text;
      TextView tvBoxChoose = ViewBindings.findChildViewById(bindRoot, id);
      if (tvBoxChoose == null) {
        break missingId;
      }

      id = R.id.scan_multi_export;
      TextView tvExport = ViewBindings.findChildViewById(bindRoot, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.scan_multi_scan;
      TextView tvScan = ViewBindings.findChildViewById(bindRoot, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.scan_multi_bottom_cover;
      View bottomBtnCover = ViewBindings.findChildViewById(bindRoot, id);
      if (bottomBtnCover == null) {
        break missingId;
      }

      id = R.id.scan_multi_blur_bg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(bindRoot, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.scan_multi_blur;
      BlurView blurView = ViewBindings.findChildViewById(bindRoot, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.scan_multi_unlock;
      // For an included sub-layout, the include's own view is found and null-checked first, then
      // handed to the nested binding's bind.
      View unlockLayout_ = ViewBindings.findChildViewById(bindRoot, id);
      if (unlockLayout_ == null) {
        break missingId;
      }
      LayoutScanUnlockBinding unlockLayout = LayoutScanUnlockBinding.bind(unlockLayout_);

      id = R.id.scan_multi_loading;
      View scanLoadingLayout_ = ViewBindings.findChildViewById(bindRoot, id);
      if (scanLoadingLayout_ == null) {
        break missingId;
      }
      LayoutScanLoadingBinding scanLoadingLayout = LayoutScanLoadingBinding.bind(scanLoadingLayout_);

      id = R.id.scan_multi_progress;
      View progressLayout_ = ViewBindings.findChildViewById(bindRoot, id);
      if (progressLayout_ == null) {
        break missingId;
      }
      LayoutScanProgressBinding progressLayout = LayoutScanProgressBinding.bind(progressLayout_);

      // Reached only when all twenty lookups passed; the cast still requires the root to be a
      // FrameLayout.
      return new ActivityScanMultiImagesBinding((FrameLayout) bindRoot, rootView, ivBack, tvFileName, ivRename, anchorView, container, imageView, viewPager, pageNumberView, llRotate, llBoxChoose, tvBoxChoose, tvExport, tvScan, bottomBtnCover, ivBlurBg, blurView, unlockLayout, scanLoadingLayout, progressLayout);
    }
    // Reached only through a break, since the block ends in a return; getResourceName turns the
    // stored numeric id into its resource name for the message.
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
