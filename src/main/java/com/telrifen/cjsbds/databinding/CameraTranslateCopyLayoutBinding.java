/*
 * Binds camera_translate_copy_layout: inflate builds the view tree, bind finds nine children by id
 * beneath its root, and the constructor keeps them as final fields beside the ConstraintLayout
 * root. Lookups run in field order, and the first child not found stops binding with a
 * NullPointerException naming its resource, so a binding either holds every view or is never
 * created. The root must be a ConstraintLayout, since bind casts it once all lookups have
 * succeeded.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.camera_translate_copy_layout (written by hand: no binding generator runs in this build). */
public final class CameraTranslateCopyLayoutBinding implements ViewBinding {
  /**
   * The tree's root; getRoot hands it out, and it is the view that every lookup in bind searches
   * beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ScrollView incTranscriptionViewOne;

  @NonNull
  public final TextView translateResourceText;

  @NonNull
  public final TextView translationCopyLanguage;

  /**
   * touchBar and resourceSliderTarget are bound as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View touchBar;

  @NonNull
  public final View resourceSliderTarget;

  /**
   * resourceCard is a ConstraintLayout nested beneath the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout resourceCard;

  @NonNull
  public final TextView translateLanguageText;

  @NonNull
  public final TextView translationCopyResource;

  /**
   * Public, so views found some other way can be wrapped directly; no lookups or null checks
   * happen here.
   */
  public CameraTranslateCopyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ScrollView incTranscriptionViewOne, @NonNull TextView translateResourceText, @NonNull TextView translationCopyLanguage, @NonNull View touchBar, @NonNull View resourceSliderTarget, @NonNull ConstraintLayout resourceCard, @NonNull TextView translateLanguageText, @NonNull TextView translationCopyResource) {
    this.rootView = rootView;
    this.back = back;
    this.incTranscriptionViewOne = incTranscriptionViewOne;
    this.translateResourceText = translateResourceText;
    this.translationCopyLanguage = translationCopyLanguage;
    this.touchBar = touchBar;
    this.resourceSliderTarget = resourceSliderTarget;
    this.resourceCard = resourceCard;
    this.translateLanguageText = translateLanguageText;
    this.translationCopyResource = translationCopyResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTranslateCopyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTranslateCopyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the root's layout attributes become LayoutParams for it; false keeps
    // the returned view as the layout root and not the parent.
    View root = inflater.inflate(R.layout.camera_translate_copy_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTranslateCopyLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById's result takes the variable's type, so a view with this id but another
    // class throws ClassCastException at this assignment and never reaches the null check.
    ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
    if (back == null) {
      // getResourceName turns the int id into a name of the form package:id/back, so the message
      // names the view the layout lacks.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back));
    }
    ScrollView incTranscriptionViewOne = ViewBindings.findChildViewById(rootView, R.id.incTranscriptionViewOne);
    if (incTranscriptionViewOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.incTranscriptionViewOne));
    }
    TextView translateResourceText = ViewBindings.findChildViewById(rootView, R.id.translateResourceText);
    if (translateResourceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.translateResourceText));
    }
    TextView translationCopyLanguage = ViewBindings.findChildViewById(rootView, R.id.translationCopyLanguage);
    if (translationCopyLanguage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.translationCopyLanguage));
    }
    View touchBar = ViewBindings.findChildViewById(rootView, R.id.touchBar);
    if (touchBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.touchBar));
    }
    View resourceSliderTarget = ViewBindings.findChildViewById(rootView, R.id.resourceSliderTarget);
    if (resourceSliderTarget == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resourceSliderTarget));
    }
    ConstraintLayout resourceCard = ViewBindings.findChildViewById(rootView, R.id.resourceCard);
    if (resourceCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.resourceCard));
    }
    TextView translateLanguageText = ViewBindings.findChildViewById(rootView, R.id.translateLanguageText);
    if (translateLanguageText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.translateLanguageText));
    }
    TextView translationCopyResource = ViewBindings.findChildViewById(rootView, R.id.translationCopyResource);
    if (translationCopyResource == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.translationCopyResource));
    }
    // The root cast comes last, so a root that is not a ConstraintLayout fails with
    // ClassCastException only after all nine children were found.
    return new CameraTranslateCopyLayoutBinding((ConstraintLayout) rootView, back, incTranscriptionViewOne, translateResourceText, translationCopyLanguage, touchBar, resourceSliderTarget, resourceCard, translateLanguageText, translationCopyResource);
  }
}
