/*
 * Binds the views of the activity_show_cards layout, whose root is a ConstraintLayout. inflate
 * builds the tree, attaches it to a parent only on request, and passes the root to bind. bind
 * looks up sixteen children one after another, and each lookup throws a NullPointerException
 * naming its own id the moment it comes back null, so nothing after it is looked up. When all
 * sixteen are found, the constructor stores them with the cast root, and callers read them through
 * public fields and getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;

/** View binding for R.layout.activity_show_cards (written by hand: no binding generator runs in this build). */
public final class ActivityShowCardsBinding implements ViewBinding {
  /**
   * Layout root as cast in bind; returned by getRoot and not otherwise exposed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root: findChildViewById skips the view it is given, so this is a
   * descendant ConstraintLayout and never the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFileName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Looked up independently of viewPager; bind gives no relation between the two beyond both being
   * present.
   */
  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final PageNumberView pageIndicator;

  /**
   * Declared as a plain View, so bind accepts any widget type under this id and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewSaveLargeImg;

  @NonNull
  public final TextView btnSaveImg;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final TextView tvSaveLongPic;

  @NonNull
  public final TextView tvExportPDF;

  @NonNull
  public final TextView tvExportImgExcel;

  @NonNull
  public final LinearLayout llExportPage;

  /**
   * A FrameLayout descendant of the root, the last of the sixteen lookups in bind.
   */
  @NonNull
  public final FrameLayout contentView;

  /**
   * Public, unlike a binding whose only entry is bind: callers may build one directly, and it then
   * stores whatever views it receives, with no lookup or null check of its own.
   */
  public ActivityShowCardsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack, @NonNull LinearLayout llFileName, @NonNull TextView tvTitle, @NonNull TextView tvExport, @NonNull ViewPager2 viewPager, @NonNull ImageView ivCard, @NonNull PageNumberView pageIndicator, @NonNull View viewSaveLargeImg, @NonNull TextView btnSaveImg, @NonNull TextView tvSavePic, @NonNull TextView tvSaveLongPic, @NonNull TextView tvExportPDF, @NonNull TextView tvExportImgExcel, @NonNull LinearLayout llExportPage, @NonNull FrameLayout contentView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.llFileName = llFileName;
    this.tvTitle = tvTitle;
    this.tvExport = tvExport;
    this.viewPager = viewPager;
    this.ivCard = ivCard;
    this.pageIndicator = pageIndicator;
    this.viewSaveLargeImg = viewSaveLargeImg;
    this.btnSaveImg = btnSaveImg;
    this.tvSavePic = tvSavePic;
    this.tvSaveLongPic = tvSaveLongPic;
    this.tvExportPDF = tvExportPDF;
    this.tvExportImgExcel = tvExportImgExcel;
    this.llExportPage = llExportPage;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the layout root itself, not the parent;
    // that root is what bind casts. Attaching happens afterwards by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowCardsBinding bind(@NonNull View rootView) {
    // Each check below builds its message only when it fails, so a successful bind spends nothing
    // on resource names. The first missing id ends the method; for example, without clRoot no
    // further lookup runs.
    ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, R.id.clRoot);
    if (clRoot == null) {
      // getResourceName gives the full name, for example com.telrifen.cjsbds:id/clRoot, so the
      // message shows which id the layout lacks.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clRoot));
    }
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    LinearLayout llFileName = ViewBindings.findChildViewById(rootView, R.id.llFileName);
    if (llFileName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llFileName));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
    }
    TextView tvExport = ViewBindings.findChildViewById(rootView, R.id.tvExport);
    if (tvExport == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExport));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    ImageView ivCard = ViewBindings.findChildViewById(rootView, R.id.ivCard);
    if (ivCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCard));
    }
    PageNumberView pageIndicator = ViewBindings.findChildViewById(rootView, R.id.pageIndicator);
    if (pageIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pageIndicator));
    }
    // Found with a View type argument, so any view under this id passes the check.
    View viewSaveLargeImg = ViewBindings.findChildViewById(rootView, R.id.viewSaveLargeImg);
    if (viewSaveLargeImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewSaveLargeImg));
    }
    TextView btnSaveImg = ViewBindings.findChildViewById(rootView, R.id.btnSaveImg);
    if (btnSaveImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSaveImg));
    }
    TextView tvSavePic = ViewBindings.findChildViewById(rootView, R.id.tvSavePic);
    if (tvSavePic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSavePic));
    }
    TextView tvSaveLongPic = ViewBindings.findChildViewById(rootView, R.id.tvSaveLongPic);
    if (tvSaveLongPic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSaveLongPic));
    }
    TextView tvExportPDF = ViewBindings.findChildViewById(rootView, R.id.tvExportPDF);
    if (tvExportPDF == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExportPDF));
    }
    TextView tvExportImgExcel = ViewBindings.findChildViewById(rootView, R.id.tvExportImgExcel);
    if (tvExportImgExcel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExportImgExcel));
    }
    LinearLayout llExportPage = ViewBindings.findChildViewById(rootView, R.id.llExportPage);
    if (llExportPage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llExportPage));
    }
    // Last lookup; reaching its check means the other fifteen were found.
    FrameLayout contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    if (contentView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentView));
    }
    // The root is cast here, after all lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException only once every child has been found.
    return new ActivityShowCardsBinding((ConstraintLayout) rootView, clRoot, ivBack, llFileName, tvTitle, tvExport, viewPager, ivCard, pageIndicator, viewSaveLargeImg, btnSaveImg, tvSavePic, tvSaveLongPic, tvExportPDF, tvExportImgExcel, llExportPage, contentView);
  }
}
