/*
 * Wraps the inflated ID-card layout in an object that exposes its nineteen named child views as
 * final fields, alongside the ConstraintLayout root. Callers get an instance from inflate, which
 * inflates the layout and hands the result to bind, or they call bind directly on a view tree that
 * is already inflated. bind looks up every child by id and stops at the first absent one with a
 * NullPointerException naming that id. It builds the binding only when all are found. Every field
 * is final and set once in the constructor, so one instance stays tied to one view tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.activity_id_card (written by hand: no binding generator runs in this build). */
public final class ActivityIdCardBinding implements ViewBinding {
  /**
   * Top of the layout; kept private and reached through getRoot, unlike the child views, which are
   * public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout llPrintCards;

  @NonNull
  public final CardView cvFront;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout llFilterPage;

  @NonNull
  public final LinearLayout llFilterCards;

  @NonNull
  public final CardView cvFilterFront;

  @NonNull
  public final CardView cvFilterBack;

  @NonNull
  public final TextView tvFilterOn;

  @NonNull
  public final TextView tvFilterOff;

  @NonNull
  public final TextView tvClip;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvWaterMark;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvExport;

  /**
   * Public, so code can also assemble a binding from views it already holds; it stores the
   * arguments as given without checking them, so the non-null contract rests on the caller, and
   * bind meets it by checking each lookup first.
   */
  public ActivityIdCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvDate, @NonNull LinearLayout llPrintCards, @NonNull CardView cvFront, @NonNull CardView cvBack, @NonNull ImageView ivWaterMark, @NonNull TextView hintView, @NonNull View overlayView, @NonNull LinearLayout llFilterPage, @NonNull LinearLayout llFilterCards, @NonNull CardView cvFilterFront, @NonNull CardView cvFilterBack, @NonNull TextView tvFilterOn, @NonNull TextView tvFilterOff, @NonNull TextView tvClip, @NonNull TextView tvFilter, @NonNull TextView tvWaterMark, @NonNull TextView tvSave, @NonNull TextView tvExport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvDate = tvDate;
    this.llPrintCards = llPrintCards;
    this.cvFront = cvFront;
    this.cvBack = cvBack;
    this.ivWaterMark = ivWaterMark;
    this.hintView = hintView;
    this.overlayView = overlayView;
    this.llFilterPage = llFilterPage;
    this.llFilterCards = llFilterCards;
    this.cvFilterFront = cvFilterFront;
    this.cvFilterBack = cvFilterBack;
    this.tvFilterOn = tvFilterOn;
    this.tvFilterOff = tvFilterOff;
    this.tvClip = tvClip;
    this.tvFilter = tvFilter;
    this.tvWaterMark = tvWaterMark;
    this.tvSave = tvSave;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so it is the top of the tree that
    // every field belongs to.
    return rootView;
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the inflated root gets no layout params built
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so LayoutInflater can build the
    // root's layout params from its XML attributes; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_id_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardBinding bind(@NonNull View rootView) {
    // Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView
    // rather than rootView itself. The checks run in field order, so with ivBack and tvDate both
    // absent only ivBack is named. If the view under an id is not of the declared type, the
    // assignment fails with ClassCastException instead.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      // The message resolves the numeric id to its resource name through the view's resources, so
      // the failure names the id as the layout declares it.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
    if (tvDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDate));
    }
    LinearLayout llPrintCards = ViewBindings.findChildViewById(rootView, R.id.llPrintCards);
    if (llPrintCards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llPrintCards));
    }
    CardView cvFront = ViewBindings.findChildViewById(rootView, R.id.cvFront);
    if (cvFront == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvFront));
    }
    CardView cvBack = ViewBindings.findChildViewById(rootView, R.id.cvBack);
    if (cvBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvBack));
    }
    ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, R.id.ivWaterMark);
    if (ivWaterMark == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWaterMark));
    }
    TextView hintView = ViewBindings.findChildViewById(rootView, R.id.hintView);
    if (hintView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintView));
    }
    // overlayView is declared as plain View, so a widget of any class under this id satisfies the
    // lookup.
    View overlayView = ViewBindings.findChildViewById(rootView, R.id.overlayView);
    if (overlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.overlayView));
    }
    LinearLayout llFilterPage = ViewBindings.findChildViewById(rootView, R.id.llFilterPage);
    if (llFilterPage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llFilterPage));
    }
    LinearLayout llFilterCards = ViewBindings.findChildViewById(rootView, R.id.llFilterCards);
    if (llFilterCards == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llFilterCards));
    }
    CardView cvFilterFront = ViewBindings.findChildViewById(rootView, R.id.cvFilterFront);
    if (cvFilterFront == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvFilterFront));
    }
    CardView cvFilterBack = ViewBindings.findChildViewById(rootView, R.id.cvFilterBack);
    if (cvFilterBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvFilterBack));
    }
    TextView tvFilterOn = ViewBindings.findChildViewById(rootView, R.id.tvFilterOn);
    if (tvFilterOn == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFilterOn));
    }
    TextView tvFilterOff = ViewBindings.findChildViewById(rootView, R.id.tvFilterOff);
    if (tvFilterOff == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFilterOff));
    }
    TextView tvClip = ViewBindings.findChildViewById(rootView, R.id.tvClip);
    if (tvClip == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvClip));
    }
    TextView tvFilter = ViewBindings.findChildViewById(rootView, R.id.tvFilter);
    if (tvFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFilter));
    }
    TextView tvWaterMark = ViewBindings.findChildViewById(rootView, R.id.tvWaterMark);
    if (tvWaterMark == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvWaterMark));
    }
    TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tvSave);
    if (tvSave == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSave));
    }
    TextView tvExport = ViewBindings.findChildViewById(rootView, R.id.tvExport);
    if (tvExport == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExport));
    }
    // The cast means bind accepts only a root that is a ConstraintLayout; any other root type
    // throws ClassCastException here, after every child was already found.
    return new ActivityIdCardBinding((ConstraintLayout) rootView, ivBack, tvDate, llPrintCards, cvFront, cvBack, ivWaterMark, hintView, overlayView, llFilterPage, llFilterCards, cvFilterFront, cvFilterBack, tvFilterOn, tvFilterOff, tvClip, tvFilter, tvWaterMark, tvSave, tvExport);
  }
}
