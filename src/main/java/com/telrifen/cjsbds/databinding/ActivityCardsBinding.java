/*
 * Gives typed access to the fifteen required views of the activity_cards layout, among them a
 * ViewPager2, a PageNumberView and four LinearLayouts. Callers create it through inflate or bind.
 * bind looks up every id in declaration order, stops with an exception at the first missing one,
 * and otherwise hands every reference to the constructor; getRoot then returns the top
 * ConstraintLayout.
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

/** View binding for R.layout.activity_cards (written by hand: no binding generator runs in this build). */
public final class ActivityCardsBinding implements ViewBinding {
  /**
   * The top view itself, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as a plain View, so a view of any class at R.id.popupAnchor passes bind.
   */
  @NonNull
  public final View popupAnchor;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FrameLayout cardsContainer;

  /**
   * Typed ViewPager2, so the view found at R.id.rootConstraint must be a ViewPager2 or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 rootConstraint;

  /**
   * The app's own PageNumberView widget; the same class check applies to the view at
   * R.id.pageNumberView.
   */
  @NonNull
  public final PageNumberView pageNumberView;

  @NonNull
  public final TextView tvContrast;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llClipImg;

  @NonNull
  public final LinearLayout llAddWaterMark;

  @NonNull
  public final TextView actionTv;

  /**
   * Sixteen positional arguments with repeated types (four TextViews, four LinearLayouts, two
   * FrameLayouts, two ImageViews). A swap between two of the same type compiles but wires the
   * wrong views, so keep the order in line with the fields and with bind's call.
   */
  public ActivityCardsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvFileName, @NonNull ImageView ivEdit, @NonNull View popupAnchor, @NonNull TextView tvExport, @NonNull FrameLayout contentView, @NonNull FrameLayout cardsContainer, @NonNull ViewPager2 rootConstraint, @NonNull PageNumberView pageNumberView, @NonNull TextView tvContrast, @NonNull LinearLayout llLayout, @NonNull LinearLayout llFilter, @NonNull LinearLayout llClipImg, @NonNull LinearLayout llAddWaterMark, @NonNull TextView actionTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvFileName = tvFileName;
    this.ivEdit = ivEdit;
    this.popupAnchor = popupAnchor;
    this.tvExport = tvExport;
    this.contentView = contentView;
    this.cardsContainer = cardsContainer;
    this.rootConstraint = rootConstraint;
    this.pageNumberView = pageNumberView;
    this.tvContrast = tvContrast;
    this.llLayout = llLayout;
    this.llFilter = llFilter;
    this.llClipImg = llClipImg;
    this.llAddWaterMark = llAddWaterMark;
    this.actionTv = actionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the layout root gets no
    // layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent turn the root's layout attributes into params. The
    // addView below performs the attach itself, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardsBinding bind(@NonNull View rootView) {
    // Each id is looked up among the descendants of rootView in field order. The first null aborts
    // with a NullPointerException naming the resource, so an error reports one missing id even
    // when several are absent.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tvFileName);
    if (tvFileName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFileName));
    }
    ImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.ivEdit);
    if (ivEdit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivEdit));
    }
    // Looked up like the others: a null result aborts bind even though the field's type accepts
    // any view.
    View popupAnchor = ViewBindings.findChildViewById(rootView, R.id.popupAnchor);
    if (popupAnchor == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.popupAnchor));
    }
    TextView tvExport = ViewBindings.findChildViewById(rootView, R.id.tvExport);
    if (tvExport == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExport));
    }
    FrameLayout contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    if (contentView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentView));
    }
    FrameLayout cardsContainer = ViewBindings.findChildViewById(rootView, R.id.cardsContainer);
    if (cardsContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardsContainer));
    }
    ViewPager2 rootConstraint = ViewBindings.findChildViewById(rootView, R.id.rootConstraint);
    if (rootConstraint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rootConstraint));
    }
    PageNumberView pageNumberView = ViewBindings.findChildViewById(rootView, R.id.pageNumberView);
    if (pageNumberView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pageNumberView));
    }
    TextView tvContrast = ViewBindings.findChildViewById(rootView, R.id.tvContrast);
    if (tvContrast == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvContrast));
    }
    LinearLayout llLayout = ViewBindings.findChildViewById(rootView, R.id.llLayout);
    if (llLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llLayout));
    }
    LinearLayout llFilter = ViewBindings.findChildViewById(rootView, R.id.llFilter);
    if (llFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llFilter));
    }
    LinearLayout llClipImg = ViewBindings.findChildViewById(rootView, R.id.llClipImg);
    if (llClipImg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llClipImg));
    }
    LinearLayout llAddWaterMark = ViewBindings.findChildViewById(rootView, R.id.llAddWaterMark);
    if (llAddWaterMark == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llAddWaterMark));
    }
    // The last lookup; reaching the constructor call below means all fifteen ids were found.
    TextView actionTv = ViewBindings.findChildViewById(rootView, R.id.actionTv);
    if (actionTv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionTv));
    }
    // rootView must be a ConstraintLayout for this cast. A layout whose top element is another
    // class throws ClassCastException even when every id was found.
    return new ActivityCardsBinding((ConstraintLayout) rootView, ivBack, tvFileName, ivEdit, popupAnchor, tvExport, contentView, cardsContainer, rootConstraint, pageNumberView, tvContrast, llLayout, llFilter, llClipImg, llAddWaterMark, actionTv);
  }
}
