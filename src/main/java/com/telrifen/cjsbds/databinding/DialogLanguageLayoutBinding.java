package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.ixrozo.widget.LetterIndicatorView;

/**
 * Typed view references for this layout. contentLayout is not a separate child but the same object
 * as rootView.
 */
public final class DialogLanguageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final LetterIndicatorView letterIndicator;

  public DialogLanguageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchInput, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout listLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView searchIcon,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatImageView closeIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull RecyclerView languageList,
      @NonNull LetterIndicatorView letterIndicator) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.listLayout = listLayout;
    this.titleText = titleText;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.languageList = languageList;
    this.letterIndicator = letterIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks each ID in a fixed order and stops at the first absent one. If several views are
   * missing, only that first ID appears in the exception.
   */
  @NonNull
  public static DialogLanguageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every required child view must exist; otherwise the missing ID is reported below.
    missingId: {
      id = 2131296684;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131296685;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = 2131296686;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // This layout must exist for bind to succeed, but it is not passed into the binding.
      id = 2131296687;
      ConstraintLayout primaryTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextLayout == null) {
        break missingId;
      }

      id = 2131296688;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296689;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296690;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131296691;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131296692;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Required to be present, yet this icon is not kept in the binding.
      id = 2131296693;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // The root layout also serves as the content layout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      // The cast above runs before this and the later checks. A root that is not a
      // ConstraintLayout throws ClassCastException before any of these IDs is checked.
      id = 2131296695;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131296696;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131296697;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = 2131297117;
      LetterIndicatorView letterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (letterIndicator == null) {
        break missingId;
      }

      // rootView2 is passed twice, so rootView and contentLayout are one object; any change
      // through either field affects both.
      return new DialogLanguageLayoutBinding(rootView2, searchInput, searchLayout, listLayout,
          titleText, backIcon, searchIcon, clearIcon, closeIcon, rootView2, firstText, secondText,
          languageList, letterIndicator);
    }
    // id holds the ID whose lookup failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
