/*
 * Binds the views of the activity_scan_multi_result layout into one object. Either inflate method
 * builds the view tree and hands its root to bind, which looks up each required child by id and
 * keeps it in a final field. The lookups run in a fixed order inside a labeled block, and the
 * first one that returns null breaks out so that a NullPointerException can name that id. After
 * construction the object holds only these references; callers use the public fields directly and
 * reach the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;

/** View binding of layout activity_scan_multi_result (written by hand: no binding generator runs in this build). */
public final class ActivityScanMultiResultBinding implements ViewBinding {
  /**
   * Root of the layout, kept private so callers reach it through getRoot; bind fills it by casting
   * the view it was given.
   */
  @NonNull
  private final LinearLayout mRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final PageNumberView indicator;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSelections;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvExcel;

  /**
   * Private, so a binding can only come from bind, and every field is then a view that an id
   * lookup actually found.
   */
  private ActivityScanMultiResultBinding(@NonNull LinearLayout mRootArg, @NonNull ImageView ivBack, @NonNull TextView tvFileName, @NonNull ViewPager2 viewPager, @NonNull PageNumberView indicator, @NonNull TextView tvCopy, @NonNull TextView tvSelections, @NonNull TextView tvTranslate, @NonNull TextView tvSave, @NonNull TextView tvPdf, @NonNull TextView tvWord, @NonNull TextView tvExcel) {
    this.mRoot = mRootArg;
    this.ivBack = ivBack;
    this.tvFileName = tvFileName;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.tvCopy = tvCopy;
    this.tvSelections = tvSelections;
    this.tvTranslate = tvTranslate;
    this.tvSave = tvSave;
    this.tvPdf = tvPdf;
    this.tvWord = tvWord;
    this.tvExcel = tvExcel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ActivityScanMultiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from one and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanMultiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // instead of the layout root that bind needs; a given parent only supplies layout params.
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_scan_multi_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanMultiResultBinding bind(@NonNull View bindRoot) {
    // Set before each lookup, so after a break it still holds the id that came back null.
    int id;
    missingId: {
      id = R.id.scan_result_back;
      ImageView ivBack = ViewBindings.findChildViewById(bindRoot, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scan_result_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(bindRoot, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.scan_result_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(bindRoot, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.scan_result_indicator;
      PageNumberView indicator = ViewBindings.findChildViewById(bindRoot, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.scan_result_copy;
      TextView tvCopy = ViewBindings.findChildViewById(bindRoot, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.scan_result_selections;
      TextView tvSelections = ViewBindings.findChildViewById(bindRoot, id);
      if (tvSelections == null) {
        break missingId;
      }

      id = R.id.scan_result_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(bindRoot, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.scan_result_save;
      TextView tvSave = ViewBindings.findChildViewById(bindRoot, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.scan_result_pdf;
      TextView tvPdf = ViewBindings.findChildViewById(bindRoot, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.scan_result_word;
      TextView tvWord = ViewBindings.findChildViewById(bindRoot, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.scan_result_excel;
      TextView tvExcel = ViewBindings.findChildViewById(bindRoot, id);
      if (tvExcel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast needs the layout root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityScanMultiResultBinding((LinearLayout) bindRoot, ivBack, tvFileName, viewPager, indicator, tvCopy, tvSelections, tvTranslate, tvSave, tvPdf, tvWord, tvExcel);
    }
    // Example: if scan_result_pager is absent, the first two lookups pass, the third breaks out
    // with id equal to R.id.scan_result_pager, and the message ends with its full name,
    // com.telrifen.cjsbds:id/scan_result_pager.
    String missingId = bindRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
