/*
 * Groups the page-number row's views: a LinearLayout root, the next and previous image buttons and
 * the page text. It has no inflate or bind, so it relies on the caller to pass views from the same
 * layout.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout view_page_number (PageNumberView looks its views up itself and builds
 * this holder).
 */
public final class ViewPageNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final TextView pageText;

  public ViewPageNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView nextButton, @NonNull AppCompatImageView previousButton,
      @NonNull TextView pageText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.pageText = pageText;
  }

  /**
   * Declared as View, so a caller needing the LinearLayout must cast it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
