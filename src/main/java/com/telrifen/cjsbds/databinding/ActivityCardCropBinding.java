package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;
import com.talmevan.kitcommon.widget.StatusBar;

/**
 * Typed references to this layout's views. Every field is non-null once inflate has built the
 * binding.
 */
public final class ActivityCardCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final LinearLayout leftLayout;
  @NonNull
  public final LinearLayout rightLayout;
  @NonNull
  public final PageNumberView pageNumber;
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;
  @NonNull
  public final ViewPager2 pager;

  public ActivityCardCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull PageNumberView pageNumber, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.image = image;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.pageNumber = pageNumber;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each ID in a fixed order and stops at the first one that is absent. If several are
   * missing, only that first one is named in the exception.
   */
  @NonNull
  public static ActivityCardCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the layout's own top view comes back. It
    // must be a ConstraintLayout for the cast below.
    View root = inflater.inflate(2131492896, null, false);
    int id;
    // Every required child view must exist; otherwise the missing ID is reported below.
    missingId: {
      // These two IDs must be present even though the views are not kept in the binding.
      id = 2131296274;
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131296275;
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      // The container, content and crop container layouts are required to exist but are not stored
      // in the binding.
      id = 2131296453;
      FrameLayout containerLayout = ViewBindings.findChildViewById(root, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131296586;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296588;
      ConstraintLayout cropContainerLayout = ViewBindings.findChildViewById(root, id);
      if (cropContainerLayout == null) {
        break missingId;
      }

      id = 2131297078;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297135;
      LinearLayout leftLayout = ViewBindings.findChildViewById(root, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131297169;
      LinearLayout rightLayout = ViewBindings.findChildViewById(root, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131297374;
      PageNumberView pageNumber = ViewBindings.findChildViewById(root, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = 2131297639;
      // The status bar must be present for inflate to succeed, yet it is not a field of the
      // binding.
      StatusBar statusBar = ViewBindings.findChildViewById(root, id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131297831;
      TextView firstText = ViewBindings.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297832;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297834;
      TextView thirdText = ViewBindings.findChildViewById(root, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298032;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new ActivityCardCropBinding((ConstraintLayout) root, image, leftLayout, rightLayout,
          pageNumber, firstText, secondText, thirdText, pager);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
