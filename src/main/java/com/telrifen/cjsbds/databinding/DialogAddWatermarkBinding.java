/*
 * Binds dialog_add_watermark: inflate builds the view tree and bind finds eighteen child views
 * under the LinearLayout root, covering ivCancel, tvTitle, tvConfirm, the EditText etWatermark
 * with ivClear, three style controls, six colour ImageViews and two SeekBars with their value
 * labels. Lookup runs inside one labelled block: id is set before each search, any miss breaks
 * out, and the code after the block reports that id. Only a fully found set reaches the private
 * constructor. The views are exposed as final fields and getRoot returns the root; nothing here
 * reads or writes their content.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * View binding of layout dialog_add_watermark (the watermark dialog).
 */
public final class DialogAddWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final EditText etWatermark;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvBold;

  @NonNull
  public final TextView tvItalic;

  @NonNull
  public final ImageView ivUnderline;

  /**
   * ivColorBlack through ivColorBlue are six separate ImageViews and not a list, so adding a
   * colour means a new field, constructor parameter and lookup step in bind.
   */
  @NonNull
  public final ImageView ivColorBlack;

  @NonNull
  public final ImageView ivColorWhite;

  @NonNull
  public final ImageView ivColorGreen;

  @NonNull
  public final ImageView ivColorOrange;

  @NonNull
  public final ImageView ivColorRed;

  @NonNull
  public final ImageView ivColorBlue;

  /**
   * Each SeekBar is bound next to a TextView (sbSize with tvSizeValue, sbColor with tvColorValue);
   * this class keeps them only as views and links no values between them.
   */
  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvSizeValue;

  @NonNull
  public final SeekBar sbColor;

  @NonNull
  public final TextView tvColorValue;

  /**
   * Private, so instances come only from bind or the inflate methods, which means each field was
   * found in the layout.
   */
  private DialogAddWatermarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel, @NonNull TextView tvTitle, @NonNull TextView tvConfirm, @NonNull EditText etWatermark, @NonNull ImageView ivClear, @NonNull TextView tvBold, @NonNull TextView tvItalic, @NonNull ImageView ivUnderline, @NonNull ImageView ivColorBlack, @NonNull ImageView ivColorWhite, @NonNull ImageView ivColorGreen, @NonNull ImageView ivColorOrange, @NonNull ImageView ivColorRed, @NonNull ImageView ivColorBlue, @NonNull SeekBar sbSize, @NonNull TextView tvSizeValue, @NonNull SeekBar sbColor, @NonNull TextView tvColorValue) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
    this.etWatermark = etWatermark;
    this.ivClear = ivClear;
    this.tvBold = tvBold;
    this.tvItalic = tvItalic;
    this.ivUnderline = ivUnderline;
    this.ivColorBlack = ivColorBlack;
    this.ivColorWhite = ivColorWhite;
    this.ivColorGreen = ivColorGreen;
    this.ivColorOrange = ivColorOrange;
    this.ivColorRed = ivColorRed;
    this.ivColorBlue = ivColorBlue;
    this.sbSize = sbSize;
    this.tvSizeValue = tvSizeValue;
    this.sbColor = sbColor;
    this.tvColorValue = tvColorValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams for the root; since attaching is left to the next step,
    // inflate returns the dialog root itself.
    View root = inflater.inflate(R.layout.dialog_add_watermark, parent, false);
    // With the flag true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWatermarkBinding bind(@NonNull View rootView) {
    // Holds the id of the view being searched for; each step overwrites it before its lookup, so
    // after a break it names the first view that was missing.
    int id;
    // The labelled block gives every lookup one shared failure path: break missingId jumps past
    // the return to the throw below.
    missingId: {
      id = R.id.ivCancel;
      // A view with this id but a different class throws ClassCastException at this assignment and
      // does not yield null.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.etWatermark;
      EditText etWatermark = ViewBindings.findChildViewById(rootView, id);
      if (etWatermark == null) {
        break missingId;
      }
      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }
      id = R.id.tvBold;
      TextView tvBold = ViewBindings.findChildViewById(rootView, id);
      if (tvBold == null) {
        break missingId;
      }
      id = R.id.tvItalic;
      TextView tvItalic = ViewBindings.findChildViewById(rootView, id);
      if (tvItalic == null) {
        break missingId;
      }
      id = R.id.ivUnderline;
      ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }
      id = R.id.ivColorBlack;
      ImageView ivColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBlack == null) {
        break missingId;
      }
      id = R.id.ivColorWhite;
      ImageView ivColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivColorWhite == null) {
        break missingId;
      }
      id = R.id.ivColorGreen;
      ImageView ivColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivColorGreen == null) {
        break missingId;
      }
      id = R.id.ivColorOrange;
      ImageView ivColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivColorOrange == null) {
        break missingId;
      }
      id = R.id.ivColorRed;
      ImageView ivColorRed = ViewBindings.findChildViewById(rootView, id);
      if (ivColorRed == null) {
        break missingId;
      }
      id = R.id.ivColorBlue;
      ImageView ivColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBlue == null) {
        break missingId;
      }
      id = R.id.sbSize;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }
      id = R.id.tvSizeValue;
      TextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }
      id = R.id.sbColor;
      SeekBar sbColor = ViewBindings.findChildViewById(rootView, id);
      if (sbColor == null) {
        break missingId;
      }
      id = R.id.tvColorValue;
      TextView tvColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValue == null) {
        break missingId;
      }
      // Reached only when all eighteen lookups succeed; the root is cast to LinearLayout here, so
      // a root of another type fails with ClassCastException.
      return new DialogAddWatermarkBinding((LinearLayout) rootView, ivCancel, tvTitle, tvConfirm, etWatermark, ivClear, tvBold, tvItalic, ivUnderline, ivColorBlack, ivColorWhite, ivColorGreen, ivColorOrange, ivColorRed, ivColorBlue, sbSize, tvSizeValue, sbColor, tvColorValue);
    }
    // Reached only through a break. For example, if tvBold is absent, the seven earlier steps
    // succeed, id is R.id.tvBold, and the name has the form package:id/tvBold.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
