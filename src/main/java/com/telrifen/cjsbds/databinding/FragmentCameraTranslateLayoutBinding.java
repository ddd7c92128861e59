/*
 * Binds fragment_camera_translate_layout, a ConstraintLayout screen with language labels, a
 * ViewPager2 of pages, a PageNumberView and rows of action controls, into sixteen typed fields.
 * The inflate overloads build the tree and pass it to bind. bind resolves each child in a fixed
 * order and throws at once on the first one absent, putting the missing ID's resource name in the
 * message. Only after all sixteen are found is the root cast and the binding constructed, so a
 * binding returned by bind never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;

/** View binding for R.layout.fragment_camera_translate_layout (written by hand: no binding generator runs in this build). */
public final class FragmentCameraTranslateLayoutBinding implements ViewBinding {
  /**
   * The top-level view; bind casts it to ConstraintLayout, so inflating a layout with another root
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Found under R.id.sourceLanguageText; the IDs in this layout match the field names one to one.
   */
  @NonNull
  public final TextView sourceLanguageText;

  @NonNull
  public final TextView targetLanguageText;

  @NonNull
  public final ImageView moreImage;

  /**
   * bind sets nothing on this pager; any adapter or page callback has to be attached by the
   * caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A custom view class; bind's assignment requires the view under R.id.pageNumberView to be a
   * PageNumberView, or it throws ClassCastException.
   */
  @NonNull
  public final PageNumberView pageNumberView;

  @NonNull
  public final TextView showResultText;

  @NonNull
  public final LinearLayout replaceLayout;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final TextView retranslateText;

  @NonNull
  public final TextView toggleResultText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final LinearLayout cropLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout extractLayout;

  public FragmentCameraTranslateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage, @NonNull TextView sourceLanguageText, @NonNull TextView targetLanguageText, @NonNull ImageView moreImage, @NonNull ViewPager2 viewPager, @NonNull PageNumberView pageNumberView, @NonNull TextView showResultText, @NonNull LinearLayout replaceLayout, @NonNull LinearLayout addLayout, @NonNull LinearLayout deleteLayout, @NonNull TextView retranslateText, @NonNull TextView toggleResultText, @NonNull TextView saveText, @NonNull LinearLayout cropLayout, @NonNull LinearLayout copyLayout, @NonNull LinearLayout extractLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.sourceLanguageText = sourceLanguageText;
    this.targetLanguageText = targetLanguageText;
    this.moreImage = moreImage;
    this.viewPager = viewPager;
    this.pageNumberView = pageNumberView;
    this.showResultText = showResultText;
    this.replaceLayout = replaceLayout;
    this.addLayout = addLayout;
    this.deleteLayout = deleteLayout;
    this.retranslateText = retranslateText;
    this.toggleResultText = toggleResultText;
    this.saveText = saveText;
    this.cropLayout = cropLayout;
    this.copyLayout = copyLayout;
    this.extractLayout = extractLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root; the call returns the layout's own
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_camera_translate_layout, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraTranslateLayoutBinding bind(@NonNull View rootView) {
    // Each view is checked right after its lookup and throws at once, so the message always names
    // the first absent ID in this order, for example closeImage ahead of moreImage when both are
    // missing.
    ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeImage);
    if (closeImage == null) {
      // The message is built with + only on this failure path, so getResourceName runs only when a
      // view is missing.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeImage));
    }
    TextView sourceLanguageText = ViewBindings.findChildViewById(rootView, R.id.sourceLanguageText);
    if (sourceLanguageText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sourceLanguageText));
    }
    TextView targetLanguageText = ViewBindings.findChildViewById(rootView, R.id.targetLanguageText);
    if (targetLanguageText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.targetLanguageText));
    }
    ImageView moreImage = ViewBindings.findChildViewById(rootView, R.id.moreImage);
    if (moreImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreImage));
    }
    // Assigning the generic result to ViewPager2 adds a cast, so a view of another class under
    // this ID throws ClassCastException instead of reaching the null check.
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    PageNumberView pageNumberView = ViewBindings.findChildViewById(rootView, R.id.pageNumberView);
    if (pageNumberView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pageNumberView));
    }
    TextView showResultText = ViewBindings.findChildViewById(rootView, R.id.showResultText);
    if (showResultText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.showResultText));
    }
    LinearLayout replaceLayout = ViewBindings.findChildViewById(rootView, R.id.replaceLayout);
    if (replaceLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.replaceLayout));
    }
    LinearLayout addLayout = ViewBindings.findChildViewById(rootView, R.id.addLayout);
    if (addLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addLayout));
    }
    LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, R.id.deleteLayout);
    if (deleteLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deleteLayout));
    }
    TextView retranslateText = ViewBindings.findChildViewById(rootView, R.id.retranslateText);
    if (retranslateText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.retranslateText));
    }
    TextView toggleResultText = ViewBindings.findChildViewById(rootView, R.id.toggleResultText);
    if (toggleResultText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggleResultText));
    }
    TextView saveText = ViewBindings.findChildViewById(rootView, R.id.saveText);
    if (saveText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.saveText));
    }
    LinearLayout cropLayout = ViewBindings.findChildViewById(rootView, R.id.cropLayout);
    if (cropLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cropLayout));
    }
    LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, R.id.copyLayout);
    if (copyLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.copyLayout));
    }
    // Last lookup; reaching the return below means all sixteen children are present.
    LinearLayout extractLayout = ViewBindings.findChildViewById(rootView, R.id.extractLayout);
    if (extractLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.extractLayout));
    }
    // Arguments must follow the constructor's parameter order; because many parameters share a
    // type, swapping two LinearLayouts or TextViews here would still compile but bind the wrong
    // views.
    return new FragmentCameraTranslateLayoutBinding((ConstraintLayout) rootView, closeImage, sourceLanguageText, targetLanguageText, moreImage, viewPager, pageNumberView, showResultText, replaceLayout, addLayout, deleteLayout, retranslateText, toggleResultText, saveText, cropLayout, copyLayout, extractLayout);
  }
}
