/*
 * Binds the layout_camera_card_page layout to typed fields: a card page container, an animation
 * view, a card list, a take-photo button and a card mask. Unlike the other bindings, inflate adds
 * the layout straight into the given parent and binds that parent. The parent therefore becomes
 * the binding's root and must be a FrameLayout. bind checks each of the five children in turn and
 * throws NullPointerException naming the first absent one.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.PowerCardMaskView;
import com.telrifen.cjsbds.ixrozo.widget.lottie.UpdateImgLottieView;

/** View binding for R.layout.layout_camera_card_page (written by hand: no binding generator runs in this build). */
public final class LayoutCameraCardPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cameraCardPage;

  @NonNull
  public final UpdateImgLottieView lottie;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final AppCompatTextView btnTakePhoto;

  @NonNull
  public final PowerCardMaskView cardMaskView;

  public LayoutCameraCardPageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cameraCardPage, @NonNull UpdateImgLottieView lottie, @NonNull RecyclerView rvCard, @NonNull AppCompatTextView btnTakePhoto, @NonNull PowerCardMaskView cardMaskView) {
    this.rootView = rootView;
    this.cameraCardPage = cameraCardPage;
    this.lottie = lottie;
    this.rvCard = rvCard;
    this.btnTakePhoto = btnTakePhoto;
    this.cardMaskView = cardMaskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraCardPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout to parent because parent is non-null. The IDs
    // are then found beneath parent, which is why bind receives parent rather than the inflated
    // view.
    inflater.inflate(R.layout.layout_camera_card_page, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCameraCardPageBinding bind(@NonNull View rootView) {
    // Each check throws at once, so a missing cameraCardPage is reported before the remaining four
    // are searched. The message carries the resource name of the missing ID.
    ConstraintLayout cameraCardPage = ViewBindings.findChildViewById(rootView, R.id.cameraCardPage);
    if (cameraCardPage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cameraCardPage));
    }
    UpdateImgLottieView lottie = ViewBindings.findChildViewById(rootView, R.id.lottie);
    if (lottie == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lottie));
    }
    RecyclerView rvCard = ViewBindings.findChildViewById(rootView, R.id.rvCard);
    if (rvCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvCard));
    }
    AppCompatTextView btnTakePhoto = ViewBindings.findChildViewById(rootView, R.id.btnTakePhoto);
    if (btnTakePhoto == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnTakePhoto));
    }
    PowerCardMaskView cardMaskView = ViewBindings.findChildViewById(rootView, R.id.cardMaskView);
    if (cardMaskView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cardMaskView));
    }
    // Casting rootView to FrameLayout requires the parent passed to inflate, or any view given to
    // bind, to be a FrameLayout.
    return new LayoutCameraCardPageBinding((FrameLayout) rootView, cameraCardPage, lottie, rvCard, btnTakePhoto, cardMaskView);
  }
}
