/*
 * Gives typed access to the six views of the ai_fragment_result layout under a ConstraintLayout
 * root. inflate creates the root and passes it to bind. bind then resolves each child by ID and,
 * at the first ID that does not resolve, throws a NullPointerException naming it instead of
 * returning a binding.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrifen.cjsbds.R;

public final class AiFragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvTips;

  /**
   * The assignment in bind needs the view under lottie_view to be a LottieAnimationView, or it
   * throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView aiResult;

  @NonNull
  public final Button btnCamera;

  /**
   * Typed only as View, so any view class with the box ID passes the lookup.
   */
  @NonNull
  public final View box;

  private AiFragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv,
      @NonNull TextView tvTips,
      @NonNull LottieAnimationView lottieView,
      @NonNull RecyclerView aiResult,
      @NonNull Button btnCamera,
      @NonNull View box) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvTips = tvTips;
    this.lottieView = lottieView;
    this.aiResult = aiResult;
    this.btnCamera = btnCamera;
    this.box = box;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching is done separately so bind receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.ai_fragment_result, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentResultBinding bind(@NonNull View rootView) {
    // Always set before a lookup, so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.ai_result;
      RecyclerView aiResult = ViewBindings.findChildViewById(rootView, id);
      if (aiResult == null) {
        break missingId;
      }
      id = R.id.btn_camera;
      Button btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }
      // This is the last lookup, so box is reported missing only when the other five views were
      // found.
      id = R.id.box;
      View box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child lookup has passed.
      return new AiFragmentResultBinding((ConstraintLayout) rootView, iv, tvTips, lottieView, aiResult, btnCamera, box);
    }
    // Only the first missing ID is reported, in lookup order: iv, tv_tips, lottie_view, ai_result,
    // btn_camera, box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
