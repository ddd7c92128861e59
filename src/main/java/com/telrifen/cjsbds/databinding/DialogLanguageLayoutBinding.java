/*
 * Inflates dialog_language_layout and resolves thirteen child views: a search bar (container,
 * search icon, AppCompatEditText input, clear icon), a title with back and close icons, two
 * further texts, content and list containers, the language RecyclerView and a LetterIndicatorView.
 * inflate hands the new tree to bind, which looks up each ID in field order and throws
 * NullPointerException naming the first one absent. The root stays private and is typed
 * ConstraintLayout through getRoot.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.LetterIndicatorView;

/** View binding for R.layout.dialog_language_layout (written by hand: no binding generator runs in this build). */
public final class DialogLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.searchLayout. bind resolves searchIcon, searchInput and clearIcon from the
   * root, not from this container, so their nesting is never checked.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * The view under R.id.searchInput must be an AppCompatEditText or a subclass. Otherwise the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * firstText and secondText are found under R.id.firstText and R.id.secondText, the same IDs
   * ActivityCardCropBinding looks up. Lookups only search below the root given to bind, so the two
   * layouts do not clash.
   */
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  /**
   * bind attaches no adapter or layout manager to this RecyclerView, so the caller must set those
   * up.
   */
  @NonNull
  public final RecyclerView languageList;

  /**
   * The view under R.id.letterIndicator must be a LetterIndicatorView. Any other class fails at
   * the assignment in bind.
   */
  @NonNull
  public final LetterIndicatorView letterIndicator;

  /**
   * Takes the root first, then the thirteen children in field order, matching bind's final call.
   * Four arguments share AppCompatImageView, three AppCompatTextView and four ConstraintLayout, so
   * swapping two of one type compiles and silently wires the wrong view.
   */
  public DialogLanguageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout searchLayout, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView clearIcon, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout listLayout, @NonNull RecyclerView languageList, @NonNull LetterIndicatorView letterIndicator) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.languageList = languageList;
    this.letterIndicator = letterIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below only when the flag is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageLayoutBinding bind(@NonNull View rootView) {
    // Each ID is looked up in field order, and the first null throws. For example, a layout
    // missing both clearIcon and backIcon fails on clearIcon, the fourth lookup, and backIcon is
    // never reached.
    ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.searchLayout);
    if (searchLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchLayout));
    }
    AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
    if (searchIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchIcon));
    }
    AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
    if (searchInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchInput));
    }
    AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, R.id.clearIcon);
    if (clearIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clearIcon));
    }
    // The view under R.id.titleText must be an AppCompatTextView or a subclass, as must firstText
    // and secondText below. A view of another class throws ClassCastException at the assignment.
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.backIcon);
    if (backIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backIcon));
    }
    AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.closeIcon);
    if (closeIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeIcon));
    }
    AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstText));
    }
    AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondText));
    }
    // contentLayout and listLayout are found from the root like every other view. bind does not
    // check that languageList or letterIndicator sit inside listLayout.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
    }
    ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, R.id.listLayout);
    if (listLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listLayout));
    }
    RecyclerView languageList = ViewBindings.findChildViewById(rootView, R.id.languageList);
    if (languageList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.languageList));
    }
    LetterIndicatorView letterIndicator = ViewBindings.findChildViewById(rootView, R.id.letterIndicator);
    if (letterIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.letterIndicator));
    }
    // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
    // unless the layout root is a ConstraintLayout.
    return new DialogLanguageLayoutBinding((ConstraintLayout) rootView, searchLayout, searchIcon, searchInput, clearIcon, titleText, backIcon, closeIcon, firstText, secondText, contentLayout, listLayout, languageList, letterIndicator);
  }
}
