/*
 * Wraps a view tree rooted at a NestedScrollView and holds sixteen typed descendants: two
 * ImageViews, one HomeMenuLayout and thirteen HomeMenuRowLayouts. inflate builds the tree and
 * passes the root to bind, which resolves each ID in turn and fails fast on the first one not
 * found. Nothing here configures the menu views; the binding only hands out references.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.main.ui.widget.HomeMenuLayout;
import com.telrifen.cjsbds.identify.main.ui.widget.HomeMenuRowLayout;

public final class AiFragmentHomeMenuBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView homeIvVip;

  @NonNull
  public final ImageView homeIvAction;

  /**
   * The only field of type HomeMenuLayout; every other menu entry is a HomeMenuRowLayout. The view
   * under R.id.ai_product_one must therefore be a HomeMenuLayout for the cast in bind to pass.
   */
  @NonNull
  public final HomeMenuLayout aiProductOne;

  @NonNull
  public final HomeMenuRowLayout homeProductTwo;

  @NonNull
  public final HomeMenuRowLayout homeProductThree;

  @NonNull
  public final HomeMenuRowLayout homeProductFour;

  /**
   * Declared between the four and five entries, and bind looks it up in the same position. That
   * position, not the number in the name, decides which absent ID is reported first.
   */
  @NonNull
  public final HomeMenuRowLayout homeProductTen;

  @NonNull
  public final HomeMenuRowLayout aiProductFive;

  @NonNull
  public final HomeMenuRowLayout aiProductSix;

  @NonNull
  public final HomeMenuRowLayout aiProductSeven;

  @NonNull
  public final HomeMenuRowLayout aiProductEight;

  @NonNull
  public final HomeMenuRowLayout aiProductNine;

  @NonNull
  public final HomeMenuRowLayout aiPlantHelper;

  @NonNull
  public final HomeMenuRowLayout aiEntryCard;

  @NonNull
  public final HomeMenuRowLayout aiMultiCameraTranslate;

  @NonNull
  public final HomeMenuRowLayout aiEraser;

  /**
   * Seventeen parameters in the same order bind finds them. Thirteen share the HomeMenuRowLayout
   * type, so reordering them would still compile but swap fields.
   */
  private AiFragmentHomeMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView homeIvVip,
      @NonNull ImageView homeIvAction,
      @NonNull HomeMenuLayout aiProductOne,
      @NonNull HomeMenuRowLayout homeProductTwo,
      @NonNull HomeMenuRowLayout homeProductThree,
      @NonNull HomeMenuRowLayout homeProductFour,
      @NonNull HomeMenuRowLayout homeProductTen,
      @NonNull HomeMenuRowLayout aiProductFive,
      @NonNull HomeMenuRowLayout aiProductSix,
      @NonNull HomeMenuRowLayout aiProductSeven,
      @NonNull HomeMenuRowLayout aiProductEight,
      @NonNull HomeMenuRowLayout aiProductNine,
      @NonNull HomeMenuRowLayout aiPlantHelper,
      @NonNull HomeMenuRowLayout aiEntryCard,
      @NonNull HomeMenuRowLayout aiMultiCameraTranslate,
      @NonNull HomeMenuRowLayout aiEraser) {
    this.rootView = rootView;
    this.homeIvVip = homeIvVip;
    this.homeIvAction = homeIvAction;
    this.aiProductOne = aiProductOne;
    this.homeProductTwo = homeProductTwo;
    this.homeProductThree = homeProductThree;
    this.homeProductFour = homeProductFour;
    this.homeProductTen = homeProductTen;
    this.aiProductFive = aiProductFive;
    this.aiProductSix = aiProductSix;
    this.aiProductSeven = aiProductSeven;
    this.aiProductEight = aiProductEight;
    this.aiProductNine = aiProductNine;
    this.aiPlantHelper = aiPlantHelper;
    this.aiEntryCard = aiEntryCard;
    this.aiMultiCameraTranslate = aiMultiCameraTranslate;
    this.aiEraser = aiEraser;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so root is the NestedScrollView itself. Had it attached,
    // the inflater would return the parent, and the cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.ai_fragment_home_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the added view is the same one the binding wraps.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A null result breaks out of this block with id still
    // naming that view, so the throw below can report it.
    missingId: {
      id = R.id.home_iv_vip;
      // ViewBindings.findChildViewById searches below rootView, and the result is cast to the
      // variable's type at this assignment.
      ImageView homeIvVip = ViewBindings.findChildViewById(rootView, id);
      if (homeIvVip == null) {
        break missingId;
      }
      id = R.id.home_iv_action;
      ImageView homeIvAction = ViewBindings.findChildViewById(rootView, id);
      if (homeIvAction == null) {
        break missingId;
      }
      id = R.id.ai_product_one;
      HomeMenuLayout aiProductOne = ViewBindings.findChildViewById(rootView, id);
      if (aiProductOne == null) {
        break missingId;
      }
      id = R.id.home_product_two;
      HomeMenuRowLayout homeProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (homeProductTwo == null) {
        break missingId;
      }
      id = R.id.home_product_three;
      HomeMenuRowLayout homeProductThree = ViewBindings.findChildViewById(rootView, id);
      if (homeProductThree == null) {
        break missingId;
      }
      id = R.id.home_product_four;
      HomeMenuRowLayout homeProductFour = ViewBindings.findChildViewById(rootView, id);
      if (homeProductFour == null) {
        break missingId;
      }
      // Fifth lookup; if only home_product_ten is absent, the four before it succeed and the error
      // names ten, not any later entry.
      id = R.id.home_product_ten;
      HomeMenuRowLayout homeProductTen = ViewBindings.findChildViewById(rootView, id);
      if (homeProductTen == null) {
        break missingId;
      }
      id = R.id.ai_product_five;
      HomeMenuRowLayout aiProductFive = ViewBindings.findChildViewById(rootView, id);
      if (aiProductFive == null) {
        break missingId;
      }
      id = R.id.ai_product_six;
      HomeMenuRowLayout aiProductSix = ViewBindings.findChildViewById(rootView, id);
      if (aiProductSix == null) {
        break missingId;
      }
      id = R.id.ai_product_seven;
      HomeMenuRowLayout aiProductSeven = ViewBindings.findChildViewById(rootView, id);
      if (aiProductSeven == null) {
        break missingId;
      }
      id = R.id.ai_product_eight;
      HomeMenuRowLayout aiProductEight = ViewBindings.findChildViewById(rootView, id);
      if (aiProductEight == null) {
        break missingId;
      }
      id = R.id.ai_product_nine;
      HomeMenuRowLayout aiProductNine = ViewBindings.findChildViewById(rootView, id);
      if (aiProductNine == null) {
        break missingId;
      }
      id = R.id.ai_plant_helper;
      HomeMenuRowLayout aiPlantHelper = ViewBindings.findChildViewById(rootView, id);
      if (aiPlantHelper == null) {
        break missingId;
      }
      id = R.id.ai_entry_card;
      HomeMenuRowLayout aiEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (aiEntryCard == null) {
        break missingId;
      }
      id = R.id.ai_multi_camera_translate;
      HomeMenuRowLayout aiMultiCameraTranslate = ViewBindings.findChildViewById(rootView, id);
      if (aiMultiCameraTranslate == null) {
        break missingId;
      }
      // Sixteenth and last lookup.
      id = R.id.ai_eraser;
      HomeMenuRowLayout aiEraser = ViewBindings.findChildViewById(rootView, id);
      if (aiEraser == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if rootView is not a NestedScrollView.
      return new AiFragmentHomeMenuBinding((NestedScrollView) rootView, homeIvVip, homeIvAction, aiProductOne, homeProductTwo, homeProductThree, homeProductFour, homeProductTen, aiProductFive, aiProductSix, aiProductSeven, aiProductEight, aiProductNine, aiPlantHelper, aiEntryCard, aiMultiCameraTranslate, aiEraser);
    }
    // getResourceName gives the package:type/entry form, so an absent ai_eraser is reported as
    // <package>:id/ai_eraser after all fifteen earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
